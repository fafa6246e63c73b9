/*
 * Holds one progress value and hands it to ExecuteListener.onProgress when the Handler it was
 * posted to runs it.
 */
package app.galvaro;

import kotlin.jvm.internal.Intrinsics;

public final class CropProgressRunnable implements Runnable {
    public final SessionManager.ExecuteListener listener;
    public final int progress;

    public CropProgressRunnable(SessionManager.ExecuteListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        SessionManager.ExecuteListener listener = this.listener;
        int progress = this.progress;
        // Throws if the listener is null, so onProgress is never reached with a null receiver.
        Intrinsics.checkNotNullParameter(listener, "$onCropVideo");
        listener.onProgress(progress);
    }
}
