// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the app-open load callback as
// an ad manager holds it; it passes the result on to the app's AppOpenAdLoadCallback.
package cc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class nf_2 {
    private final AppOpenAd.AppOpenAdLoadCallback callback;
    private final String adUnitId;

    public nf_2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        if (callback != null) callback.onAdFailedToLoad(error);
    }
}
