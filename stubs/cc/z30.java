// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): told when an ad page has loaded.
package cc;

public interface z30 {
    void c(boolean loaded);
}
