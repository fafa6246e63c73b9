// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement state kept on the
// device for deferred deep links (retrieved, retry count) and the cached ad id.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

public class DeepLinkStore {
    public final AppMeasurement appMeasurement;
    public final BooleanPref deepLinkRetrieved;
    public final LongPref deepLinkRetryCount;
    public String adId;
    public long adIdExpiry;
    public boolean limitAdTracking;

    DeepLinkStore(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
        this.deepLinkRetrieved = new BooleanPref("deferred_attribution_cache", false);
        this.deepLinkRetryCount = new LongPref("deep_link_retrieval_attempts", 0);
    }

    private SharedPreferences prefs() {
        return appMeasurement.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    public void checkOnWorkerThread() {
        appMeasurement.scheduler().checkOnWorkerThread();
    }

    public final class BooleanPref {
        private final String key;
        private final boolean def;

        BooleanPref(String key, boolean def) {
            this.key = key;
            this.def = def;
        }

        public boolean get() { return prefs().getBoolean(key, def); }

        public void set(boolean value) { prefs().edit().putBoolean(key, value).apply(); }
    }

    public final class LongPref {
        private final String key;
        private final long def;

        LongPref(String key, long def) {
            this.key = key;
            this.def = def;
        }

        public long get() { return prefs().getLong(key, def); }

        public void set(long value) { prefs().edit().putLong(key, value).apply(); }
    }
}
