// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a gate that lets one ad request
// through at a time (busy while one is running).
package ads;

public final class RequestGate {
    public volatile boolean busy;
}
