package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;


/**
 * Dialog button handler that calls onDelete on the listener. PackDeleteClickListener
 * attaches it to the confirmation's positive button.
 */
public final class PackSettingsCancelListener implements DialogInterface.OnClickListener {
    public final BaseStickerActivity.PackActionListener listener;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        BaseStickerActivity.PackActionListener $listener = listener;

        Intrinsics.checkNotNullParameter($listener, "$onPackSettingsInterface");

        $listener.onDelete();
    }

    public PackSettingsCancelListener(BaseStickerActivity.PackActionListener packActionListener) {
        this.listener = packActionListener;
    }
}
