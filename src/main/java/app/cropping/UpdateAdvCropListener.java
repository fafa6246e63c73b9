package app.cropping;

import android.util.Log;

import app.download.UserPrefs;

public final class UpdateAdvCropListener implements zc.c_2 {
    public final UserPrefs prefs;
    public final je.e_2 current;
    public final int cropTotal;

    @Override
    public final void a(zc.g task) {
        UserPrefs prefs = this.prefs;
        je.e_2 current = this.current;
        int cropTotal = this.cropTotal;
        // Both the current value and crop_total are saved only on success. A failure just logs and
        // leaves prefs untouched.
        if (task.n() != null) {
            Log.e("updateAdvCrop", String.valueOf(task.n()));
        } else {
            prefs.setCurrent(current.u());
            // apply() writes in the background, so the value may not be on disk yet when success
            // is logged.
            prefs.preferences.edit().putInt("crop_total", cropTotal).apply();
            Log.d("updateAdvCrop", "success");
        }
    }

    public UpdateAdvCropListener(UserPrefs prefs, je.e_2 current, int cropTotal) {
        this.prefs = prefs;
        this.current = current;
        this.cropTotal = cropTotal;
    }
}
