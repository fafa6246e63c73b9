/*
 * Failure callback shared by two uses, chosen by the type given to the constructor. Type 0 posts
 * an error to PackRepository's reportStatus; any other type forwards the exception to a
 * DecorManager.DecorListener.
 */
package app.cropping;

import com.google.android.gms.tasks.OnFailureListener;

import app.download.DecorManager;
import app.download.Outcome;

public final class FailureListener implements OnFailureListener {
    public final int type;
    /**
     * Must match type: a PackRepository for 0, a DecorListener otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public FailureListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (type) {
            case 0:
                {
                    PackRepository repository = (PackRepository) this.target;
                    // The exception is dropped here; only a fixed message reaches observers.
                    repository.reportStatus.setValue(new Outcome.Error<>("Failed to send report!"));
                    return;
                }
            default:
                {
                    DecorManager.DecorListener listener = (DecorManager.DecorListener) this.target;
                    listener.onError(e);
                    return;
                }
        }
    }
}
