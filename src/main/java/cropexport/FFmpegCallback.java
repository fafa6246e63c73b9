package cropexport;

import android.os.Handler;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import app.galvaro.SessionManager;

/**
 * End of the video crop: on the handler's thread the listener gets the cropped file's path through
 * onLog, or an error naming how the session ended.
 */
public final class FFmpegCallback implements FFmpegSessionCompleteCallback {
    public final Handler handler;
    public final SessionManager.ExecuteListener listener;
    public final String path;

    public FFmpegCallback(Handler handler, SessionManager.ExecuteListener listener, String path) {
        this.handler = handler;
        this.listener = listener;
        this.path = path;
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
            String message = "Video crop failed with return code " + returnCode;
            handler.post(() -> listener.onError(new Exception(message)));
        }
    }
}
