/*
 * Runs when a dialog is cancelled and dismisses the owner fragment's progress dialog, but only if
 * that dialog exists and is showing.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;


public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseProgressFragment owner;

    @Override
    public void onCancel(DialogInterface dialog) {
        BaseProgressFragment this_ = owner;
        int DEFAULT_STICKER_ORDER = BaseProgressFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Dialog progressDialog = this_.progressDialog;
        Label_0070: {
            // The null check and the isShowing check together skip both the case where no progress
            // dialog was created and the case where it is already hidden.
            if (progressDialog != null && progressDialog.isShowing()) {
                Dialog progressDialog2 = this_.progressDialog;
                Intrinsics.checkNotNull(progressDialog2);
                progressDialog2.dismiss();
                break Label_0070;
            }
            break Label_0070;
        }
    }

    public DialogCancelListener(BaseProgressFragment owner) {
        this.owner = owner;
    }
}
