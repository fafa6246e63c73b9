package app.sticker.preview

import android.util.Log

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class AdLoadCallback(
    @JvmField val activity: PackPreviewActivity
) : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
        Log.d(activity.tag, "Ad was loaded.")
        // The activity keeps the loaded ad until it is shown or a load fails.
        activity.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
        Log.d(activity.tag, adError.message)
        // A failed load leaves no ad to show.
        activity.interstitialAd = null
    }
}
