package app.cropping;

import android.util.Log;

import app.download.UserPrefs;

public final class UpdateTermsListener implements zc.c_2 {
    public final UserPrefs prefs;
    public final String termVersion;

    @Override
    public final void a(zc.g task) {
        UserPrefs prefs = this.prefs;
        String termVersion = this.termVersion;
        // The terms version is stored only after the task succeeds. A failure leaves the old
        // stored version in place.
        if (task.n() != null) {
            Log.e("UpdateTerms", String.valueOf(task.n()));
        } else {
            PrefsHelpers.putString(prefs.preferences, "terms_version", termVersion);
        }
    }

    public UpdateTermsListener(UserPrefs prefs, String termVersion) {
        this.prefs = prefs;
        this.termVersion = termVersion;
    }
}
