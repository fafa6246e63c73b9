/*
 * Passes the snapshot of a successful upload straight to the image result listener's onSuccess. It
 * handles success only, because failed or canceled uploads never reach an OnSuccessListener and
 * need their own listener.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.firebase.storage.UploadTask;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UploadSuccessCallback implements OnSuccessListener<UploadTask.TaskSnapshot> {

    public final StickerApp.ImageResultListener listener;

    public UploadSuccessCallback(StickerApp.ImageResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(UploadTask.TaskSnapshot obj) {
        StickerApp.ImageResultListener listener = this.listener;
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) obj;
        listener.onSuccess(taskSnapshot);
    }
}
