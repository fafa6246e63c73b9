// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): something that can be stopped.
package app.net;

public interface Stoppable {
    void stop();
}
