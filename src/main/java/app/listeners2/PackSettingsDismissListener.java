/*
 * Closes the pack settings dialog and then asks the listener to remove the pack.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;


public final class PackSettingsDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final BaseStickerActivity.PackActionListener listener;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final BaseStickerActivity.PackActionListener $listener = listener;
        Intrinsics.checkNotNullParameter($listener, "$onPackSettingsInterface");
        $dialog.dismiss();
        // The dialog is dismissed before onRemove is called. Unlike the delete path, there is no
        // confirmation step.
        $listener.onRemove();
    }

    public PackSettingsDismissListener(AlertDialog dialog, BaseStickerActivity.PackActionListener packActionListener) {
        this.dialog = dialog;
        this.listener = packActionListener;
    }
}
