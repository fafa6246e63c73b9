package app.editor

import android.util.Log
import bb.a_2
import bb.b_2
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import sa.k_2

class AdLoadCallback(private val activity: EditorGifActivity): b_2() {

    override fun b(adError: k_2) {
        Log.d(activity.logTag, adError.b)
        // Clears any earlier ad so that a failed load leaves none in place.
        activity.interstitialAd = null
    }

    override fun d(interstitialAd: a_2) {
        Log.d(activity.logTag, "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }
}
