/*
 * d logs the load and stores the given ad as the activity's interstitialAd; b logs the error's b
 * text and clears that field.
 */
package app.sticker.preview

import android.util.Log

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class AdLoadCallback(
    @JvmField val activity: PackPreviewActivity
) : bb.b_2() {

    override fun d(interstitialAd: bb.a_2) {
        Log.d(activity.tag, "Ad was loaded.")
        activity.interstitialAd = interstitialAd
    }

    override fun b(adError: sa.k_2) {
        Log.d(activity.tag, adError.b)
        activity.interstitialAd = null
    }
}
