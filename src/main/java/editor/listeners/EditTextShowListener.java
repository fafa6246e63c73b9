/*
 * Runs each time the text dialog appears. If the activity has an active view, it is dimmed to half
 * opacity, and the dialog's edit text takes focus so typing goes there at once.
 */
package editor.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import checks.NullChecks;

import com.obretia.minovan.ui.editor.EditorActivity;

public final class EditTextShowListener implements DialogInterface.OnShowListener {
    public final EditorActivity activity;
    public final AppCompatEditText editText;

    @Override
    public final void onShow(DialogInterface dialog) {
        EditorActivity activity = this.activity;
        AppCompatEditText editText = this.editText;
        int requestNone = EditorActivity.REQUEST_NONE;
        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(editText, "$editText");
        View view = activity.activeView;
        if (view != null) {
            // An alpha of 0.5 dims the view to half opacity while it stays visible and keeps its
            // place in the layout.
            view.setAlpha(0.5f);
        }
        editText.requestFocus();
    }

    public EditTextShowListener(EditorActivity activity, AppCompatEditText appCompatEditText) {
        this.activity = activity;
        this.editText = appCompatEditText;
    }
}
