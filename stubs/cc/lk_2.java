// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the app-open ad orientation
// handed to an ad manager (1 = portrait, 2 = landscape).
package cc;

public final class lk_2 {
    public final int orientation;

    public lk_2(int orientation) {
        this.orientation = orientation;
    }
}
