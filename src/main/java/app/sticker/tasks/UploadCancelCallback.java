/*
 * Turns the cancellation of an upload into an error for the image result listener. Callers see it
 * through onError with the message "Upload cancelled" rather than through a separate cancel
 * callback.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.android.gms.tasks.OnCanceledListener;

public final class UploadCancelCallback implements OnCanceledListener {

    public final StickerApp.ImageResultListener listener;

    public UploadCancelCallback(StickerApp.ImageResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCanceled() {
        StickerApp.ImageResultListener listener = this.listener;
        listener.onError(new Exception("Upload cancelled"));
    }
}
