/*
 * Receives the Facebook login result for the settings screen. Only success acts, handing the
 * access token to the activity with the flag true; cancel and error are only logged.
 */
package app.settings.login

import android.util.Log
import com.obretia.minovan.ui.settings.SettingsActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

private const val TAG = "SettingsActivity"

class FacebookLoginCallback(private val activity: SettingsActivity) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        Log.d(TAG, "facebook:onSuccess:$loginResult")

        activity.handleFacebookAccessToken(loginResult.accessToken, true)
    }

    override fun onCancel() {
        Log.d(TAG, "facebook:onCancel")
    }

    override fun onError(error: FacebookException) {
        Log.d(TAG, "facebook:onError", error)
    }
}
