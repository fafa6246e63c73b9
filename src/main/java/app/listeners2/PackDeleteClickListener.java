/*
 * Closes the pack settings dialog and opens a delete confirmation that names the pack. Only the
 * confirmation's Yes button calls onDelete on the given listener.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.obretia.minovan.R;
import com.obretia.minovan.models.firestore.Pack;


public final class PackDeleteClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final BaseStickerActivity owner;

    public final Pack pack;

    public final BaseStickerActivity.PackActionListener listener;

    @Override
    public void onClick(View view) {
        final AlertDialog $dialog = dialog;
        final BaseStickerActivity this_ = owner;
        final Pack $pack = pack;
        final BaseStickerActivity.PackActionListener $listener = listener;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter($pack, "$pack");
        Intrinsics.checkNotNullParameter($listener, "$onPackSettingsInterface");
        // The settings dialog closes first, so only the confirmation stays on screen.
        $dialog.dismiss();
        final AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(this_);
        alertDialog$Builder.setTitle(R.string.delete);
        // The pack name fills the placeholder in the delete_confirm string resource.
        alertDialog$Builder.setMessage(this_.getString(R.string.delete_confirm, new Object[]{$pack.getName()}));
        // Cancel only closes the confirmation. Yes calls onDelete on the same listener
        // through PackSettingsCancelListener.
        alertDialog$Builder.setNegativeButton(R.string.cancel, NoOpDialogListener.INSTANCE);
        alertDialog$Builder.setPositiveButton(R.string.yes, new PackSettingsCancelListener($listener));
        // The confirmation is built and shown on every click, so each click opens a new dialog.
        alertDialog$Builder.create().show();
    }

    public PackDeleteClickListener(AlertDialog dialog, BaseStickerActivity baseStickerActivity, Pack pack, BaseStickerActivity.PackActionListener packActionListener) {
        this.dialog = dialog;
        this.owner = baseStickerActivity;
        this.pack = pack;
        this.listener = packActionListener;
    }
}
