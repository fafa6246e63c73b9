package app.home.ui

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class SearchAdLoadListener : AdListener() {
	/**
	 * This only logs the ad error message under the native_ads_search tag.
	 */
	override fun onAdFailedToLoad(adError: LoadAdError) {
		Log.e("native_ads_search", adError.message)
	}
}
