/*
 * Copies the tutorial checkbox state into the activity's isTutorialShown flag and saves the
 * checked state under "is_hide_tutorial" in the activity's preferences.
 */
package app.sticker.preview;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity;

import app.download.UserPrefs;

public final class HideTutorialCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PackPreviewActivity activity;

    public HideTutorialCheckListener(PackPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PackPreviewActivity activity = this.activity;
        activity.isTutorialShown = isChecked;
        UserPrefs prefs = activity.getPrefs();
        boolean isTutorialShown = activity.isTutorialShown;
        SharedPreferences.Editor edit = prefs.prefs.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the UI thread does not wait for storage.
        edit.putBoolean("is_hide_tutorial", isTutorialShown);
        edit.apply();
    }
}
