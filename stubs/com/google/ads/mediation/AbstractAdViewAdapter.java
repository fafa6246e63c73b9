// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.ads.mediation.AbstractAdViewAdapter,
// the SDK's own mediation adapter; it keeps the interstitial it loaded.
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
    public InterstitialAd mInterstitialAd;
}
