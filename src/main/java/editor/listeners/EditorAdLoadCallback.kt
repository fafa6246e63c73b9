/*
 * Receives the outcome of an interstitial ad load and stores it on the editor: the loaded ad on
 * success, or null on failure. Either case is logged under the editor's log tag.
 */
package editor.listeners

import android.util.Log
import com.obretia.minovan.ui.editor.EditorActivity

class EditorAdLoadCallback(val editor: EditorActivity) : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
        Log.d(editor.logTag, error.message)
        editor.interstitialAd = null
    }

    override fun onAdLoaded(ad: com.google.android.gms.ads.interstitial.InterstitialAd) {
        Log.d(editor.logTag, "Ad was loaded.")
        editor.interstitialAd = ad
    }
}
