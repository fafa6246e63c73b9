// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.mediation.MediationInterstitialAdapter (as a type only).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
