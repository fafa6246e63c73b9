/*
 * Handles a dialog button click for HomeActivity: with finishApp set it finishes every activity in
 * the task's affinity, otherwise it only dismisses the dialog.
 */
package app.home.callbacks;

import android.content.DialogInterface;

import com.obretia.minovan.ui.home.HomeActivity;

import checks.Preconditions;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final boolean finishApp;
    public final HomeActivity activity;

    public ExitDialogClickListener(boolean finishApp, HomeActivity activity) {
        this.finishApp = finishApp;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean finishApp = this.finishApp;
        HomeActivity this$0 = this.activity;
        int i = HomeActivity.CLASS_INIT;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        if (finishApp) {
            this$0.finishAffinity();
        } else {
            // The flag is set only on the dismiss path; the finish path leaves it untouched
            // because the activities are being closed anyway.
            this$0.updateDialogShown = true;
            dialog.dismiss();
        }
    }
}
