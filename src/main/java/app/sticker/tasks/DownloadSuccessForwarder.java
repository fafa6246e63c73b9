/*
 * Routes a task success by kind. Kind 0 tells a sticker list listener the download finished and
 * drops the result value, and any other kind completes the target completion source with that
 * value.
 */
package app.sticker.tasks;

import com.obretia.minovan.StickerApp;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DownloadSuccessForwarder implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public DownloadSuccessForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0: {
                StickerApp.StickerListListener onDownloadFilesListener = (StickerApp.StickerListListener) this.target;
                onDownloadFilesListener.onComplete();
                return;
            }
            default:
                ((TaskCompletionSource) this.target).setResult(obj);
                return;
        }
    }
}
