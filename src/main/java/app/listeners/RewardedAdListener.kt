/*
 * When the ad dialog signals showing, shows the loaded rewarded ad, waits behind a progress
 * indicator if it is still loading, or reports failure; a skip is only logged.
 */
package app.listeners

import ads.AdDialogFragment
import android.util.Log
import com.obretia.minovan.R

class RewardedAdListener(val screen: CroppingFragment) : AdDialogFragment.AdRewardListener {
    override fun onAdShowing() {
        Log.d("EditorCrop", "The rewarded interstitial ad is starting.")
        // A loaded ad is checked first, so it is shown even if adLoading is still true.
        if (screen.rewardedAd != null) {
            screen.rewardedAd!!.show(screen.cropActivity!!, screen.rewardListener)
        } else if (screen.adLoading) {
            screen.showAdWhenLoaded = true
            screen.cropActivity?.showProgress()
        } else {
            screen.cropActivity?.dismissProgress()
            screen.cropActivity?.showMessage(screen.getString(R.string.rewarded_failed))
        }
    }

    override fun onAdSkipped() {
        Log.d("EditorCrop", "The rewarded interstitial ad was skipped before it starts.")
    }
}
