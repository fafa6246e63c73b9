/*
 * Dialog button handler that only dismisses its dialog. It holds no state, so a single shared
 * INSTANCE serves every dialog.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int n) {
        int DEFAULT_FLAGS = BaseStickerActivity.DEFAULT_FLAGS;
        dialog.dismiss();
    }

    static {
        // Created once when the class loads. Callers use INSTANCE instead of making new objects.
        INSTANCE = new NoOpDialogListener();
    }
}
