/*
 * Logs the full-screen ad's show, dismiss and show-failure events under the activity's tag, and on
 * show clears the activity's interstitialAd, the field AdLoadCallback sets after a successful
 * load.
 */
package app.sticker.preview

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import com.obretia.minovan.ui.pack_preview.PackPreviewActivity

class AdFullScreenCallback(
    @JvmField val activity: PackPreviewActivity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
        Log.d(activity.tag, "Ad showed fullscreen content.")
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d(activity.tag, "Ad was dismissed.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(activity.tag, "Failed to show Ad.")
    }
}
