// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the ad size an ad manager is
// made for; S() is the app-open format.
package cc;

public final class fk_2 {
    public final String format;
    public final int width;
    public final int height;
    public final boolean appOpen;

    public fk_2(String format, int width, int height, boolean appOpen) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.appOpen = appOpen;
    }

    public static fk_2 S() {
        return new fk_2("interstitial_mb", 0, 0, true);
    }
}
