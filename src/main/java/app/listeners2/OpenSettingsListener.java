/*
 * Dialog button handler that opens SettingsActivity from the owning activity.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;

import com.obretia.minovan.ui.settings.SettingsActivity;


public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final BaseStickerActivity owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final BaseStickerActivity this_ = owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.startActivity(new Intent(this_, SettingsActivity.class));
    }

    public OpenSettingsListener(BaseStickerActivity baseStickerActivity) {
        this.owner = baseStickerActivity;
    }
}
