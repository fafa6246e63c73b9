/*
 * Provides a stateless dialog button handler that closes its dialog whichever button was pressed.
 */
package app.home.ui;

import android.content.DialogInterface;

/** Click listener that dismisses the dialog. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
