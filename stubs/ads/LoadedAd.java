// Stand-in under the code's name for Google Mobile Ads' NativeAd as editor/listeners/CallbackDispatcher receives it:
// OnLoadedListener = NativeAd.OnNativeAdLoadedListener (onLoaded = onNativeAdLoaded).
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class LoadedAd extends NativeAd {
    public interface OnLoadedListener extends NativeAd.OnNativeAdLoadedListener {
        void onLoaded(LoadedAd ad);

        @Override
        default void onNativeAdLoaded(NativeAd ad) {
            onLoaded((LoadedAd) ad);
        }
    }
}
