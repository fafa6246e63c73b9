package app.cropping;

import android.util.Log;

/**
 * Shared stateless success handler that only logs and changes no state.
 */
public final class ReorderStickerSuccessListener implements zc.e_2 {
    public static final ReorderStickerSuccessListener INSTANCE = new ReorderStickerSuccessListener();

    @Override
    public final void b(Object result) {
        Log.d("reorder_sticker", "success reorder sticker");
    }
}
