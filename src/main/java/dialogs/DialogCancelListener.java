/*
 * The trimmer activity may not have a session manager yet. In that case, cancelling the dialog
 * does nothing more.
 */
package dialogs;

import android.content.DialogInterface;

import app.galvaro.SessionManager;
import com.obretia.minovan.ui.video_trimmer.VideoTrimmerActivity;

/**
 * Cancelling the trimmer's progress dialog cancels the ffmpeg sessions still running.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final VideoTrimmerActivity activity;

    public DialogCancelListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SessionManager sessionManager = activity.getVideoProcessor();
        if (sessionManager != null) {
            sessionManager.cancelAll();
        }
    }
}
