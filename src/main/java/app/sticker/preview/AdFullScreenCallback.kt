package app.sticker.preview

import android.util.Log

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class AdFullScreenCallback(
    @JvmField val activity: PackPreviewActivity
) : sa.d_2() {

    override fun e() {
        // Cleared once shown, so the same ad is never shown twice.
        activity.interstitialAd = null
        Log.d(activity.tag, "Ad showed fullscreen content.")
    }

    override fun a() {
        Log.d(activity.tag, "Ad was dismissed.")
    }

    override fun c(adError: sa.a_2) {
        // The ad reference is kept when showing fails.
        Log.d(activity.tag, "Failed to show Ad.")
    }
}
