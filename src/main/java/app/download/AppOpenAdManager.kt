package app.download

import android.os.RemoteException
import android.text.format.DateUtils
import android.util.Log

import app.net.AdLogger

import cc.bl_2
import cc.fk_2
import cc.ix
import cc.jn
import cc.kn
import cc.lk_2
import cc.nf_2
import cc.sk_2
import cc.vl_2

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp

import java.util.Date

/** Loads app open ads. */
class AppOpenAdManager (private val app: StickerApp){
    // Hold a reference to the loaded app open ad object.
    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    // Time at which the current ad finished loading.
    private var loadTime: Long = 0
    var isShowingAd = false
    val tag = "AppOpenManager"
    var adUnitId = app.getString(R.string.admob_unit_app_open)

    /** Request an ad. */
    fun loadAd() {

        // Do not load an ad if one is already loaded.
        if (isAdAvailable()) {
            return
        }

        // Each call replaces the stored callback with a new one before the request is built.
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Called when an app open ad has loaded.
                    appOpenAd = ad
                    loadTime = Date().time
                    Log.d(tag,"loaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Called when an app open ad has failed to load.
                    Log.d(tag,"error ${loadAdError.message}")
                }
            }

        val builder = jn()
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = kn(builder)
        val context = app
        val loadCallback = loadCallback!!
        val adFormat = 1
        val adapterCreator = ix()
        val requestConverter = z6.f_2.A

        try {
            // Create the ad manager, hand it the callback and start loading the ad.
            val adSize = fk_2.S()
            val adManager = sk_2(bl_2.f.b, context, adSize, adUnitId, adapterCreator).d(context, false) as vl_2?
            val orientation = lk_2(adFormat)
            // A null manager means nothing is requested and no error is logged.
            if (adManager != null) {
                adManager.i4(orientation)
                // The callback is attached before the request is sent to the manager.
                adManager.k4(nf_2(loadCallback, adUnitId))
                adManager.w0(requestConverter.A0(context, request))
            }
            } catch (e: RemoteException) {
            // Only RemoteException is caught; any other exception reaches the caller.
            AdLogger.logError("#007 Could not call remote method.", e)
        }
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // A held ad counts as available only while it is younger than four hours.
        return appOpenAd != null && Date().time - loadTime < 4 * DateUtils.HOUR_IN_MILLIS
    }

}
