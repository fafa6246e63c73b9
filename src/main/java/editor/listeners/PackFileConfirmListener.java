/*
 * Handles a dialog button by passing the stored file path and the chosen pack to the activity's
 * saveToPack, then dismissing the dialog, whatever button index arrives.
 */
package editor.listeners;

import android.content.DialogInterface;

import checks.NullChecks;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor.EditorActivity;

public final class PackFileConfirmListener implements DialogInterface.OnClickListener {
    public final EditorActivity activity;
    public final String filePath;
    public final Pack pack;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditorActivity activity = this.activity;
        String filePath = this.filePath;
        Pack pack = this.pack;
        int requestNone = EditorActivity.REQUEST_NONE;
        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(filePath, "$filePath");
        // All three captured values are checked for null before saving, so a null pack throws here
        // rather than inside saveToPack.
        NullChecks.checkNotNullParameter(pack, "$pack");
        activity.saveToPack(filePath, pack);
        dialog.dismiss();
    }

    public PackFileConfirmListener(EditorActivity activity, String str, Pack pack) {
        this.activity = activity;
        this.filePath = str;
        this.pack = pack;
    }
}
