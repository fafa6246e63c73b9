// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): takes the body of an HTTP response.
package adcore;

public interface ResultCallback {
    void onResult(String body);
}
