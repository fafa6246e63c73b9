/*
 * Stores the result of an interstitial ad load on the editor activity, so its interstitialAd field
 * ends up holding the loaded ad, or null after a failure.
 */
package app.editor

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.obretia.minovan.ui.editor_gif.EditorGifActivity

class AdLoadCallback(private val activity: EditorGifActivity): InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(activity.logTag, adError.message)
        // Setting null here replaces any ad kept from an earlier load.
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(activity.logTag, "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }
}
