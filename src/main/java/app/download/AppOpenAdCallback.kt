package app.download

import android.util.Log

class AppOpenAdCallback(private val manager: AppOpenAdManager): sa.d_2() {
    override fun a() {
        // Clearing the ad first lets loadAd pass its availability check and fetch a new one.
        manager.appOpenAd=null
        manager.isShowingAd = false
        manager.loadAd()
    }

    override fun c(adError: sa.a_2) {
        Log.d(manager.tag,"error show ${adError.b}")
    }

    override fun e() {
        Log.d(manager.tag,"showing")
        manager.isShowingAd = true
    }
}
