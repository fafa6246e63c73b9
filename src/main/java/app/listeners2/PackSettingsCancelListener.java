package app.listeners2;

import android.content.DialogInterface;

import checks.Preconditions;

/**
 * Dialog button handler that calls onCreateSticker on the listener. PackDeleteClickListener
 * attaches it to the confirmation's positive button.
 */
public final class PackSettingsCancelListener implements DialogInterface.OnClickListener {
    public final BaseStickerActivity.PackActionListener listener;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        BaseStickerActivity.PackActionListener $listener = listener;

        Preconditions.checkNotNullParameter($listener, "$onPackSettingsInterface");

        $listener.onCreateSticker();
    }

    public PackSettingsCancelListener(BaseStickerActivity.PackActionListener packActionListener) {
        this.listener = packActionListener;
    }
}
