// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's static service
// holder; d is the instance and c its flag-value source.
package cc;

import android.content.SharedPreferences;

import java.util.Map;

public final class cl_2 {
    public static final cl_2 d = new cl_2();

    public final Flags c = new Flags();

    private cl_2() {}

    public static final class Flags {
        private volatile SharedPreferences prefs;

        void load(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @SuppressWarnings("unchecked")
        public <T> T a(po<T> flag) {
            SharedPreferences p = prefs;
            if (p == null) return flag.defaultValue;
            Map<String, ?> all = p.getAll();
            Object v = all.get(flag.key);
            if (v == null || flag.defaultValue != null && !flag.defaultValue.getClass().isInstance(v)) {
                return flag.defaultValue;
            }
            return (T) v;
        }
    }
}
