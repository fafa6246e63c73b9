/*
 * Each outcome is posted through the handler. The listener is therefore called only on the
 * handler's thread, never from inside the session's completion callback.
 */
package gifexport;

import android.os.Handler;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import app.galvaro.SessionManager;

/**
 * End of the video-to-GIF run: on the handler's thread the listener gets the GIF's path through
 * onLog; a cancelled or failed run as an error.
 */
public final class GifCallback implements FFmpegSessionCompleteCallback {
    /**
     * This is handed back unchanged on success. Nothing here checks that the file exists.
     */
    public final String path;
    public final Handler handler;
    public final SessionManager.CancelListener listener;

    public GifCallback(String path, Handler handler, SessionManager.CancelListener listener) {
        this.path = path;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            handler.post(() -> listener.onLog(path));
        } else if (ReturnCode.isCancel(returnCode)) {
            handler.post(() -> {
                listener.onError(new Exception("Canceled"));
                listener.onProgress(0);
            });
        } else {
            // The message is built before posting, and the lambda captures it. It ends with the
            // return code's string form.
            String message = "GIF generation failed with return code " + returnCode;
            handler.post(() -> listener.onError(new Exception(message)));
        }
    }
}
