/*
 * Shared stateless success callback for a sticker reorder; it only logs under "reorder_sticker".
 */
package app.cropping;

import com.google.android.gms.tasks.OnSuccessListener;

import android.util.Log;

public final class ReorderStickerSuccessListener implements OnSuccessListener<Void> {
    public static final ReorderStickerSuccessListener INSTANCE = new ReorderStickerSuccessListener();

    @Override
    public final void onSuccess(Void result) {
        Log.d("reorder_sticker", "success reorder sticker");
    }
}
