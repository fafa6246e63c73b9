// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// the deferred-deep-link flags (entry: how long a fetched ad id stays cached, in milliseconds).
package analytics;

public final class DeepLinkKeys {
    public static final Flag<Long> entry = new Flag<>("measurement.ad_id_cache_time", 10000L);

    private DeepLinkKeys() {}
}
