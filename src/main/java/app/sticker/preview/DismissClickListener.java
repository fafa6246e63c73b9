/*
 * Closes whichever dialog raised the click. It holds no state, so the single shared instance can
 * serve every dialog.
 */
package app.sticker.preview;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
