// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): told when a page has loaded.
package ads;

public interface LoadCallback {
    void onLoaded(boolean succeeded);
}
