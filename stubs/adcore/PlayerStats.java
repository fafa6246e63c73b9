// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): totals over all ad video downloads.
package adcore;

import java.util.concurrent.atomic.AtomicLong;

public final class PlayerStats {
    private static final AtomicLong bytes = new AtomicLong();
    private static final AtomicLong duration = new AtomicLong();

    private PlayerStats() {}

    public static void add(long downloadedBytes, long downloadMs) {
        bytes.addAndGet(downloadedBytes);
        duration.addAndGet(downloadMs);
    }

    public static long totalBytes() {
        return bytes.get();
    }

    public static long totalDuration() {
        return duration.get();
    }
}
