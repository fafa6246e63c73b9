package app.home.ui

import android.util.Log

class SearchAdLoadListener : sa.c_2() {
	/**
	 * This only logs the ad error message under the native_ads_search tag.
	 */
	override fun c(adError: sa.k_2) {
		Log.e("native_ads_search", adError.b)
	}
}
