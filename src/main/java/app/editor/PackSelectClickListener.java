/*
 * Dialog click handler bound to one Pack chosen when the dialog was built. Clicking it saves the
 * current sticker into that pack through the editor activity and then dismisses the dialog.
 */
package app.editor;

import android.content.DialogInterface;

import com.obretia.minovan.models.firestore.Pack;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;

public final class PackSelectClickListener implements DialogInterface.OnClickListener {

    public final EditorGifActivity activity;
    public final Pack pack;

    public PackSelectClickListener(EditorGifActivity activity, Pack pack) {
        this.activity = activity;
        this.pack = pack;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        EditorGifActivity activity = this.activity;

        Pack pack = this.pack;

        activity.saveSticker(pack);
        dialog.dismiss();
    }
}
