// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.mediation.MediationInterstitialListener.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Unlike the library's listener, this one has no onAdOpened or onAdClicked callback.
 */
public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);
}
