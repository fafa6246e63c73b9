/*
 * On completion of a terms update, stores termVersion under "terms_version" in preferences only if
 * the task succeeded. On failure it logs the exception and the stored version stays unchanged.
 */
package app.cropping;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

import app.download.UserPrefs;

public final class UpdateTermsListener implements OnCompleteListener<Void> {
    public final UserPrefs prefs;
    public final String termVersion;

    @Override
    public final void onComplete(Task<Void> task) {
        UserPrefs prefs = this.prefs;
        String termVersion = this.termVersion;
        if (task.getException() != null) {
            Log.e("UpdateTerms", String.valueOf(task.getException()));
        } else {
            PrefUtils.putString(prefs.prefs, "terms_version", termVersion);
        }
    }

    public UpdateTermsListener(UserPrefs prefs, String termVersion) {
        this.prefs = prefs;
        this.termVersion = termVersion;
    }
}
