// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the mediation adapter creator
// handed to the settings manager and the ad managers. No mediation adapter is served here.
package cc;

public final class ix {
    public ix() {}
}
