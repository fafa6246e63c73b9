/*
 * Handles a dialog button by calling the activity's saveToPack with the stored file path and a
 * null pack, then dismissing the dialog. It does not check which button was pressed.
 */
package editor.listeners;

import android.content.DialogInterface;

import checks.NullChecks;

import com.obretia.minovan.ui.editor.EditorActivity;

public final class FileDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final EditorActivity activity;
    public final String filePath;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorActivity activity = this.activity;
        String filePath = this.filePath;
        int requestNone = EditorActivity.REQUEST_NONE;
        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(filePath, "$filePath");
        // Passing a null pack is the only difference from PackFileConfirmListener, which passes
        // the chosen pack.
        activity.saveToPack(filePath, null);
        dialog.dismiss();
    }

    public FileDeleteConfirmListener(EditorActivity activity, String str) {
        this.activity = activity;
        this.filePath = str;
    }
}
