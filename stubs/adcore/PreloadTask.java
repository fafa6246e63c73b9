// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): one ad video being preloaded into the
// cache (app.net.DispatchRunnable kind 6 polls it); it reports progress, success and failure to its
// listener.
package adcore;

public class PreloadTask {
    public interface Player {
        boolean isAvailable();
        long getDuration();
        long getPosition();
        long getBufferedPosition();
        long getBufferedPercentage();
        long getTotalBufferedDuration();
        long getBufferedSize();
        void release();
    }

    public interface Listener {
        void onProgress(String url, String cacheKey, long position, long duration, boolean started, long bufferedPosition,
                        long bufferedPercentage, long totalBufferedDuration, long totalBytes, long totalDuration);
        void onPreloaded(String url, String cacheKey, long duration);
        void onFailed(String url, String cacheKey, String errorType, String message);
    }

    public final String url;
    public final long startedAt;
    public final Player player;
    public final TaskHandle taskHandle;
    private final Listener listener;
    public boolean aborted;
    public boolean released;
    public long lastPosition = -1;

    public PreloadTask(String url, long startedAt, Player player, TaskHandle taskHandle, Listener listener) {
        this.url = url;
        this.startedAt = startedAt;
        this.player = player;
        this.taskHandle = taskHandle;
        this.listener = listener;
    }

    public static String cacheKey(String url) {
        return "cache:" + Integer.toHexString(String.valueOf(url).hashCode());
    }

    public static String errorMessage(String errorType, Exception e) {
        String name = e.getClass().getCanonicalName();
        return errorType + "/" + name + ":" + e.getMessage();
    }

    public void reportProgress(String url, String cacheKey, long position, long duration, boolean started, long bufferedPosition,
                               long bufferedPercentage, long totalBufferedDuration, long totalBytes, long totalDuration) {
        listener.onProgress(url, cacheKey, position, duration, started, bufferedPosition, bufferedPercentage,
                totalBufferedDuration, totalBytes, totalDuration);
    }

    public void reportPreloaded(String url, String cacheKey, long duration) {
        listener.onPreloaded(url, cacheKey, duration);
    }

    public void reportFailed(String url, String cacheKey, String errorType, String message) {
        listener.onFailed(url, cacheKey, errorType, message);
    }

    public void release() {
        synchronized (this) {
            if (released) return;
            released = true;
        }
        player.release();
    }
}
