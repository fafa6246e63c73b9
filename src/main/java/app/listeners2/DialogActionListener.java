/*
 * Runs one of two click actions, chosen by callSite. The first closes a dialog and then asks a
 * PackActionListener to delete. The second reports a ServerCrop to a CropAdapter's listener. The
 * meaning of target and payload depends on callSite.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;

import com.obretia.minovan.models.firestore.ServerCrop;

import app.ui.adapters.CropAdapter;

public final class DialogActionListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int callSite;

    /**
     * Either an AlertDialog or a CropAdapter, depending on callSite.
     */
    public final Object target;

    /**
     * Either a PackActionListener or a ServerCrop, depending on callSite.
     */
    public final Object payload;

    public DialogActionListener(Object target, Object payload, int callSite) {
        this.target = target;
        this.payload = payload;
        this.callSite = callSite;
    }

    @Override
    public void onClick(final View view) {
        switch (this.callSite) {
        // The dialog is dismissed before onDelete, so the delete runs with the dialog already
        // gone.
        case 0:
            final AlertDialog alertDialog = (AlertDialog) this.target;
            final BaseStickerActivity.PackActionListener onPackSettingsInterface = (BaseStickerActivity.PackActionListener) this.payload;
            Intrinsics.checkNotNullParameter(onPackSettingsInterface, "$onPackSettingsInterface");
            alertDialog.dismiss();
            onPackSettingsInterface.onDelete();
            return;
        // Any callSite other than 0 takes this branch.
        default:
            final CropAdapter this_ = (CropAdapter) this.target;
            final ServerCrop crop = (ServerCrop) this.payload;
            int DEFAULT_FLAG = CropAdapter.CropViewHolder.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(this_, "this$0");
            Intrinsics.checkNotNullParameter(crop, "$crop");
            final CropAdapter.OnCropActionListener listener = this_.listener;
            Label_0109: {
                // If the adapter has no listener attached, the selection is dropped quietly.
                if (listener != null) {
                    listener.onCropSelected(crop);
                    break Label_0109;
                }
                break Label_0109;
            }
            return;
        }
    }
}
