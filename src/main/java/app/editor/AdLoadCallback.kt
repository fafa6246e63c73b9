package app.editor

import android.util.Log
import com.google.android.gms.ads.interstitial.InterstitialAd as a_2
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback as b_2
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import com.google.android.gms.ads.LoadAdError as k_2

class AdLoadCallback(private val activity: EditorGifActivity): b_2() {

    override fun onAdFailedToLoad(adError: k_2) {
        Log.d(activity.logTag, adError.message)
        // Clears any earlier ad so that a failed load leaves none in place.
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: a_2) {
        Log.d(activity.logTag, "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }
}
