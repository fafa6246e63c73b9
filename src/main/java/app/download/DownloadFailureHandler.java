/*
 * Passes a failed task's exception straight to a DecorListener's onError, after null checks on the
 * captured listener and the exception, with no retry or wrapping.
 */
package app.download;

import checks.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadFailureHandler implements OnFailureListener {
    public final DecorManager.DecorListener listener;

    public DownloadFailureHandler(DecorManager.DecorListener listener) {
        this.listener = listener;
    }

    @Override // tasks.FailureCallback
    public final void onFailure(Exception exc) {
        DecorManager.DecorListener listener = this.listener;
        Preconditions.checkParameterIsNotNull(listener, "$downloadListener");
        Preconditions.checkParameterIsNotNull(exc, "it");
        listener.onError(exc);
    }
}
