// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a deep-link request, queued until it
// has finished.
package adcore;

public class DeepLinkRequest {
    public interface RequestQueue {
        void enqueue(DeepLinkRequest request);
    }

    public final RequestQueue queue;
    public volatile boolean finished;

    public DeepLinkRequest(RequestQueue queue) {
        this.queue = queue;
    }
}
