/*
 * Receives the outcome of an interstitial load and reports it to a mediation listener cast to
 * AdNetworkListener. A failure passes the LoadAdError through unchanged. A success stores the ad
 * on the adapter and attaches a BannerAdListener to it, so the events from showing that ad reach
 * the same listener.
 */
package app.ads2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import app.adnet.AdNetworkListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AbstractAdViewAdapter adView;
    public final MediationInterstitialListener listener;

    public InterstitialLoadListener(AbstractAdViewAdapter adView, MediationInterstitialListener listener) {
        this.adView = adView;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdNetworkListener adNetworkListener = (AdNetworkListener) listener;
        AbstractAdViewAdapter abstractAdViewAdapter = adView;
        adNetworkListener.onAdFailedToLoad(abstractAdViewAdapter, error);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        AbstractAdViewAdapter abstractAdViewAdapter = adView;
        abstractAdViewAdapter.mInterstitialAd = interstitialAd;
        // The callback is attached before onAdLoaded is reported, so a listener that shows the ad
        // at once already has its dismiss and click events routed.
        interstitialAd.setFullScreenContentCallback(new BannerAdListener(abstractAdViewAdapter, listener));
        AdNetworkListener adNetworkListener = (AdNetworkListener) listener;
        AbstractAdViewAdapter abstractAdViewAdapter2 = adView;
        adNetworkListener.onAdLoaded(abstractAdViewAdapter2);
    }
}
