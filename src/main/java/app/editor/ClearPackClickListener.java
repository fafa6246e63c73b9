/*
 * Dialog click handler that saves the editor's current sticker without a target pack and then
 * dismisses the dialog.
 */
package app.editor;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;

public final class ClearPackClickListener implements DialogInterface.OnClickListener {

    public final EditorGifActivity activity;

    public ClearPackClickListener(EditorGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        EditorGifActivity activity = this.activity;

        // saveSticker is called with null here rather than a chosen Pack.
        Pack pack = null;
        activity.saveSticker(pack);
        dialog.dismiss();
    }
}
