/*
 * Routes a task failure by kind. Kind 0 hands the exception to a sticker list listener, and any
 * other kind fails the target completion source with it, so the task that source owns fails with
 * the same exception.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DownloadFailureForwarder implements OnFailureListener {
    public final int kind;
    public final Object target;

    public DownloadFailureForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0: {
                StickerApp.StickerListListener onDownloadFilesListener = (StickerApp.StickerListListener) this.target;
                onDownloadFilesListener.onError(exception);
                return;
            }
            default:
                ((TaskCompletionSource) this.target).setException(exception);
                return;
        }
    }
}
