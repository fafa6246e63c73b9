/*
 * Handles a failed task by closing the progress display of the cropping fragment's host activity
 * and showing the exception's message there.
 */
package app.listeners;

import app.listeners2.BaseStickerActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    public final CroppingFragment owner;

    public FailureListener(CroppingFragment croppingFragment) {
        this.owner = croppingFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        CroppingFragment listener = this.owner;
        // The activity is read again before each call; if it is null, nothing is shown and the
        // failure is dropped.
        BaseStickerActivity baseStickerActivity = listener.cropActivity;
        if (baseStickerActivity != null) {
            baseStickerActivity.dismissProgress();
        }
        BaseStickerActivity baseStickerActivity2 = listener.cropActivity;
        if (baseStickerActivity2 != null) {
            baseStickerActivity2.showMessage(exception.getMessage());
        }
    }

}
