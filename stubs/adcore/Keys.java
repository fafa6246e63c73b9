// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the feature flags the video preloader
// and the init report read (defaults as the SDK ships them unless set).
package adcore;

public final class Keys {
    /** Seconds a preload may take. */
    public static final Key<Long> PRELOAD_TIMEOUT = new Key<>("gads:video_stream_cache:limit_time_sec", 300L);
    /** Bytes to buffer before playback counts as preloaded. */
    public static final Key<Integer> PRELOAD_BUFFER = new Key<>("gads:video_stream_exo_cache:buffer_size", 8388608);
    /** Whether buffer statistics are reported. */
    public static final Key<Boolean> PRELOAD_STATS = new Key<>("gads:video_stream_cache:report_stats", Boolean.FALSE);
    /** Milliseconds between preload checks. */
    public static final Key<Long> PRELOAD_POLL_INTERVAL = new Key<>("gads:video_stream_cache:notify_interval_millis", 125L);
    /** Whether init_finished is reported. */
    public static final Key<Boolean> INIT_FLAG = new Key<>("gads:init:report_init_finished", Boolean.TRUE);
    /** Whether reporting init_finished is skipped. */
    public static final Key<Boolean> INIT_SKIP = new Key<>("gads:init:skip_init_finished", Boolean.FALSE);

    private Keys() {}
}
