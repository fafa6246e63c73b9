// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): told of a mediation result.
package adsinternal;

public interface ResultListener {
    void onResult(Object result);
}
