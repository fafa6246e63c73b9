// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's listener for a
// mediated interstitial; it reports the adapter's events to the app's AdListener.
package app.adnet;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class AdNetworkListener implements MediationInterstitialListener {
    private final AdListener listener;

    public AdNetworkListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(MediationInterstitialAdapter adapter) {
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error) {
        listener.onAdFailedToLoad(error instanceof LoadAdError ? (LoadAdError) error
                : new LoadAdError(error.getCode(), error.getMessage(), error.getDomain(), error.getCause()));
    }

    @Override
    public void onAdClosed(MediationInterstitialAdapter adapter) {
        listener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication(MediationInterstitialAdapter adapter) {
        listener.onAdClicked();
    }
}
