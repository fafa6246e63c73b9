/*
 * Holds one progress value and passes it to CancelListener.onProgress when the Handler it was
 * posted to runs it.
 */
package app.galvaro;

import kotlin.jvm.internal.Intrinsics;

public final class GifProgressRunnable implements Runnable {
    public final SessionManager.CancelListener listener;
    public final int progress;

    public GifProgressRunnable(SessionManager.CancelListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        SessionManager.CancelListener listener = this.listener;
        int progress = this.progress;
        // Throws if the listener is null, before onProgress is called.
        Intrinsics.checkNotNullParameter(listener, "$onGeneratingGif");
        listener.onProgress(progress);
    }
}
