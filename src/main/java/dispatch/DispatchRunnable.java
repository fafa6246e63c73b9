package dispatch;

import app.galvaro.WebpConverter;

/**
 * Posted to the main thread when the WebP conversion ends without a file (code 4: cancelled): the
 * callback is told the run is over.
 */
public final class DispatchRunnable implements Runnable {
    public final WebpConverter.WebpCallback callback;
    public final int code;

    public DispatchRunnable(WebpConverter.WebpCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        callback.onComplete();
    }
}
