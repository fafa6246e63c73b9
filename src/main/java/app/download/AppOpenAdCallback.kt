/*
 * Keeps the manager's held ad and showing flag in step with full-screen ad events, and starts a
 * reload once an ad closes or fails to show.
 */
package app.download

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAdCallback(private val manager: AppOpenAdManager): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Clearing the ad first makes isAdAvailable return false, so the loadAd call below starts
        // a new request instead of returning early.
        manager.appOpenAd=null
        manager.isShowingAd = false
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(manager.tag,"error show ${adError.message}")
        manager.appOpenAd=null
        manager.loadAd()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d(manager.tag,"showing")
        manager.isShowingAd = true
    }
}
