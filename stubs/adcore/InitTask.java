// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's initialisation task: its
// event sink, its completion and whether it is done.
package adcore;

import java.util.concurrent.CompletableFuture;

public class InitTask {
    public final EventSink tracker;
    public final CompletableFuture<Object> completion = new CompletableFuture<>();
    public volatile boolean initialized;

    public InitTask(EventSink tracker) {
        this.tracker = tracker;
    }
}
