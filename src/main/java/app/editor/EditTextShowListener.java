/*
 * When the text-entry dialog appears, it dims the editor's currently selected view to half opacity
 * and moves input focus to the dialog's edit text.
 */
package app.editor;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obretia.minovan.ui.editor_gif.EditorGifActivity;

public final class EditTextShowListener implements DialogInterface.OnShowListener {

    public final EditorGifActivity activity;
    public final AppCompatEditText editText;

    public EditTextShowListener(EditorGifActivity activity, AppCompatEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface it) {

        EditorGifActivity activity = this.activity;

        AppCompatEditText editText = this.editText;

        // With no selected view nothing is dimmed, but focus is still requested.
        if (activity.getSelectedRootView() != null) {
            View view = activity.getSelectedRootView();
            view.setAlpha(0.5F);
        }
        editText.requestFocus();
    }
}
