package app.listeners2;

import android.app.Dialog;
import android.view.View;

/** The dialogs' button listener (not recovered): kind 1, the tutorial dialog's back button, dismisses the dialog. */
public final class DialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
