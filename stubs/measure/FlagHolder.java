// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// the holder of the current measurement flag values (supplier.get() gives them; value() the
// deferred-deep-link cache time, its default unless set).
package measure;

import analytics.DeepLinkKeys;

public final class FlagHolder {
    public static final FlagHolder INSTANCE = new FlagHolder();

    public final Supplier supplier = new Supplier();

    private FlagHolder() {}

    public static final class Supplier {
        private volatile Values values = new Values(DeepLinkKeys.entry.defaultValue);

        public Values get() {
            return values;
        }

        public void set(Values values) {
            this.values = values;
        }
    }

    public static final class Values {
        private final long adIdCacheTime;

        public Values(long adIdCacheTime) {
            this.adIdCacheTime = adIdCacheTime;
        }

        public long value() {
            return adIdCacheTime;
        }
    }
}
