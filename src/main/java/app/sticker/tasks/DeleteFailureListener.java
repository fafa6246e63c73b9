/*
 * Forwards a failed task's exception unchanged to the completion listener's onError. It adds no
 * logging or wrapping, so the listener alone decides how the failure is shown.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.android.gms.tasks.OnFailureListener;

public final class DeleteFailureListener implements OnFailureListener {

    public final StickerApp.CompletionListener listener;

    public DeleteFailureListener(StickerApp.CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Exception exception) {
        StickerApp.CompletionListener listener = this.listener;
        listener.onError(exception);
    }
}
