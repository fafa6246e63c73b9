// Stand-in for MaterialShowcaseView's uk.co.deanwild.materialshowcaseview.PrefsManager: remembers that a single-use
// showcase has been shown.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;

public class PrefsManager {
    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";

    private final Context context;
    private final String showcaseID;

    public PrefsManager(Context context, String showcaseID) {
        this.context = context;
        this.showcaseID = showcaseID;
    }

    public boolean hasFired() {
        // The library stores an int status under this key (-1 once fired), but this stub uses a
        // boolean.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(STATUS + showcaseID, false);
    }

    public void setFired() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(STATUS + showcaseID, true)
                .apply();
    }

    public void resetShowcase() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(STATUS + showcaseID).apply();
    }
}
