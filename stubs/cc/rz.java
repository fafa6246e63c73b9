// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the native-ad-loaded listener
// as an ad loader builder holds it.
package cc;

import com.google.android.gms.ads.nativead.NativeAd;

public final class rz {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public rz(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(NativeAd ad) {
        listener.onNativeAdLoaded(ad);
    }
}
