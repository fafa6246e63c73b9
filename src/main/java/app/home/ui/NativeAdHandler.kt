package app.home.ui

import com.google.android.gms.ads.nativead.NativeAd
import com.obretia.minovan.ui.home.my_pack.MyPackFragment

/** Hands each native ad loaded for the my-packs list to its adapter, which shows it in an ad row. */
class NativeAdHandler(private val fragment: MyPackFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        fragment.packAdapter?.addAd(ad)
    }
}
