// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's feature flag values
// (values.get(key) gives the value set for the key, else its default).
package adcore;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public final Values values = new Values();

    private FeatureFlags() {}

    public static final class Values {
        private final ConcurrentHashMap<String, Object> set = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(Key<T> key) {
            Object v = set.get(key.name);
            return v == null ? key.defaultValue : (T) v;
        }

        public <T> void put(Key<T> key, T value) {
            set.put(key.name, value);
        }
    }
}
