// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the deferred-deep-link flags (the
// same flag objects as analytics.DeepLinkKeys).
package measurement;

import analytics.Flag;

public final class DeepLinkKeys {
    /** How long a fetched ad id stays cached, in milliseconds. */
    public static final Flag<Long> AD_ID_CACHE_DURATION = analytics.DeepLinkKeys.entry;

    private DeepLinkKeys() {}
}
