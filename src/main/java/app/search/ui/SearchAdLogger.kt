/*
 * Logs the message of each failed ad load under the tag native_ads_search.
 */
package app.search.ui

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class SearchAdLogger : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("native_ads_search", adError.message)
    }
}
