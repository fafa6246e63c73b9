package relay;

import com.arthenica.ffmpegkit.FFmpegSession;

import app.galvaro.WebpConverter;

/**
 * Posted to the main thread when the WebP conversion fails (code 6): the callback gets an error
 * naming the ffmpeg return code.
 */
public final class RelayRunnable implements Runnable {
    public final WebpConverter.WebpCallback callback;
    public final FFmpegSession session;
    public final int code;

    public RelayRunnable(WebpConverter.WebpCallback callback, FFmpegSession session, int code) {
        this.callback = callback;
        this.session = session;
        this.code = code;
    }

    @Override
    public final void run() {
        callback.onError(new Exception("WebP conversion failed (ffmpeg return code " + session.getReturnCode() + ")"));
    }
}
