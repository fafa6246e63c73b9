/*
 * One dialog click handler serves two roles, chosen by the kind passed to the constructor. Kind 0
 * treats the owner as an AlertDialog and dismisses it. Any other kind treats the owner as a
 * DialogViewHost: it rebuilds the host's content view and then delivers the host's pending event,
 * if there is one.
 */
package app.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import dialogs.DialogEvents;
import dialogs.DialogViewHost;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;

    /**
     * The owner's runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public DialogButtonClickListener(Object thisRef, int kind) {

        this.kind = kind;


        this.owner = thisRef;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (AlertDialog) this.owner;
                dialog.dismiss();
                return;
            default:
                DialogViewHost host = (DialogViewHost) this.owner;
                View newView = host.getView(false);
                Dialog contentDialog = host.dialog;
                if (contentDialog != null) {
                    // The new view is installed before handleResult runs, so the result is handled
                    // with the rebuilt content already in place.
                    contentDialog.setContentView(newView);
                }
                DialogEvents.Event event = host.pendingEvent;
                if (event != null) {
                    host.handleResult(event);
                }
        }
    }
}
