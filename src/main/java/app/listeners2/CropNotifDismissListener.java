/*
 * Closes a crop notification dialog and then opens the editor on the notification's crop, using
 * the owning activity.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.obretia.minovan.models.firestore.CropNotif;


public final class CropNotifDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final BaseStickerActivity owner;

    public final CropNotif cropNotif;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final BaseStickerActivity this_ = owner;
        final CropNotif $cropNotif = cropNotif;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter($cropNotif, "$cropNotif");
        $dialog.dismiss();
        // Only the crop id is passed on. The editor has to look up the rest of the crop from that
        // id.
        this_.openEditorCrop($cropNotif.getCropId());
    }

    public CropNotifDismissListener(AlertDialog dialog, BaseStickerActivity baseStickerActivity, CropNotif cropNotif) {
        this.dialog = dialog;
        this.owner = baseStickerActivity;
        this.cropNotif = cropNotif;
    }
}
