/*
 * Routes a task failure by kind. Kind 0 forwards it to an image upload result listener. Any other
 * kind logs it under the download_error tag and then forwards it to an EmojiUtils download
 * callback.
 */
package app.sticker.tasks;

import android.util.Log;

import com.obretia.minovan.StickerApp;
import com.obretia.minovan.utils.EmojiUtils;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int kind;
    public final Object target;

    public FailureHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0: {
                // The target is cast only at this point, so a kind that does not match the
                // target's type fails here with a ClassCastException.
                StickerApp.ImageResultListener onUploadFileListener = (StickerApp.ImageResultListener) this.target;
                onUploadFileListener.onError(exception);
                return;
            }
            default: {
                EmojiUtils.DownloadCallback downloadListener = (EmojiUtils.DownloadCallback) this.target;
                Log.d("download_error", exception.toString());
                downloadListener.onError(exception);
                return;
            }
        }
    }
}
