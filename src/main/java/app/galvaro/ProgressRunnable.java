/*
 * Delivers one progress value to WebpCallback.onProgress on the handler's thread. Values above 100
 * are capped there.
 */
package app.galvaro;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRunnable implements Runnable {
    public final WebpConverter.WebpCallback listener;
    public final int progress;

    public ProgressRunnable(WebpConverter.WebpCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        WebpConverter.WebpCallback listener = this.listener;
        int progress = this.progress;
        Intrinsics.checkNotNullParameter(listener, "$onGenerateWebp");
        // The frame ratio from WebpProgressListener can pass 100, so 130 becomes 100. Negative
        // values pass through unchanged.
        if (progress > 100) {
            progress = 100;
        }
        listener.onProgress(progress);
    }
}
