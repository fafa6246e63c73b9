/*
 * Closes a crop notification dialog and then hands its CropNotif to an optional callback.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.obretia.minovan.models.firestore.CropNotif;


public final class CropNotifAcceptListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * May be null. In that case the click only closes the dialog.
     */
    public final BaseStickerActivity.CropResultCallback listener;

    public final CropNotif cropNotif;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final BaseStickerActivity.CropResultCallback $listener = listener;
        final CropNotif $cropNotif = cropNotif;
        Intrinsics.checkNotNullParameter($cropNotif, "$cropNotif");
        // The dialog closes before the callback runs, so the callback can open new UI without this
        // dialog on top.
        $dialog.dismiss();
        if ($listener != null) {
            $listener.onCropResult($cropNotif);
        }
    }

    public CropNotifAcceptListener(AlertDialog dialog, BaseStickerActivity.CropResultCallback cropResultCallback, CropNotif cropNotif) {
        this.dialog = dialog;
        this.listener = cropResultCallback;
        this.cropNotif = cropNotif;
    }
}
