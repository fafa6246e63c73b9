// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): something that can be cancelled.
package adcore;

public interface Cancellable {
    void cancel();
}
