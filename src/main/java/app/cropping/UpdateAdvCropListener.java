/*
 * Records crop usage once its server write completes. On success it stores the timestamp as the
 * crop usage date and the crop total in preferences; on failure it only logs the exception.
 */
package app.cropping;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import app.download.UserPrefs;

public final class UpdateAdvCropListener implements OnCompleteListener<Void> {
    public final UserPrefs prefs;
    public final com.google.firebase.Timestamp current;
    public final int cropTotal;

    @Override
    public final void onComplete(Task<Void> task) {
        UserPrefs prefs = this.prefs;
        com.google.firebase.Timestamp current = this.current;
        int cropTotal = this.cropTotal;
        if (task.getException() != null) {
            Log.e("updateAdvCrop", String.valueOf(task.getException()));
        } else {
            // Preferences change only in this branch, so a failed write leaves the stored date and
            // total as they were.
            prefs.saveCropDateUsage(current.toDate());
            prefs.prefs.edit().putInt("crop_total", cropTotal).apply();
            Log.d("updateAdvCrop", "success");
        }
    }

    public UpdateAdvCropListener(UserPrefs prefs, com.google.firebase.Timestamp current, int cropTotal) {
        this.prefs = prefs;
        this.current = current;
        this.cropTotal = cropTotal;
    }
}
