// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad web view and its JavaScript
// channel (b).
package cc;

public class do0 {
    public final ads.MessageChannel b;

    public do0(ads.MessageChannel b) {
        this.b = b;
    }
}
