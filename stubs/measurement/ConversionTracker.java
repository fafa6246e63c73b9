// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): measurement utils: the version of
// Google Play services' measurement service (0 where Play services are absent, as here).
package measurement;

import android.content.pm.PackageManager;

public class ConversionTracker {
    public final AppMeasurement appMeasurement;

    ConversionTracker(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public int getServiceVersion() {
        try {
            return appMeasurement.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
