/*
 * Dismisses the activity's text dialog when the keyboard's done action fires on the edited view.
 * It reports the action as handled only in that case, so every other action keeps its default
 * handling.
 */
package editor.listeners;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import checks.NullChecks;

import com.obretia.minovan.ui.editor.EditorActivity;

public final class DialogDoneActionListener implements TextView.OnEditorActionListener {
    public final EditorActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        EditorActivity activity = this.activity;
        int requestNone = EditorActivity.REQUEST_NONE;
        NullChecks.checkNotNullParameter(activity, "this$0");
        // EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            AlertDialog alertDialog = activity.textDialog;
            // checkNotNull throws if done is pressed while the activity's dialog field is null.
            NullChecks.checkNotNull(alertDialog);
            alertDialog.dismiss();
            handled = true;
        }
        return handled;
    }

    public DialogDoneActionListener(EditorActivity activity) {
        this.activity = activity;
    }
}
