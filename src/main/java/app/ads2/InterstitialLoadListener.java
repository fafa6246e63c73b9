package app.ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.adnet.AdNetworkListener;
import app.ads.AdError;
import app.ads.load.AdLoadCallback;
import app.ads.load.InterstitialAd;
import app.mediation.MediationListener;

/**
 * Passes the interstitial load result for this adapter to the mediation listener, which must be an
 * AdNetworkListener.
 */
public final class InterstitialLoadListener extends AdLoadCallback {
    public final AbstractAdViewAdapter adView;
    public final MediationListener listener;

    public InterstitialLoadListener(AbstractAdViewAdapter adView, MediationListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(AdError error) {
        AdNetworkListener adNetworkListener = (AdNetworkListener) listener;
        AbstractAdViewAdapter abstractAdViewAdapter = adView;
        adNetworkListener.onAdFailedToLoad(abstractAdViewAdapter, error);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        AbstractAdViewAdapter abstractAdViewAdapter = adView;
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new BannerAdListener(abstractAdViewAdapter, listener));
        AdNetworkListener adNetworkListener = (AdNetworkListener) listener;
        AbstractAdViewAdapter abstractAdViewAdapter2 = adView;
        adNetworkListener.onAdLoaded(abstractAdViewAdapter2);
    }
}
