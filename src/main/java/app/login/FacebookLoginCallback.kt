package app.login

import android.util.Log
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import com.obretia.minovan.ui.login.LoginActivity

private const val TAG = "LoginActivity"

/**
 * Signs in to Firebase with the access token of a successful Facebook login; the result goes the
 * same way as a Google credential's.
 */
class FacebookLoginCallback(private val activity: LoginActivity) :
    FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        Log.d(TAG, "facebook:onSuccess:$result")
        val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
        activity.showProgress()
        activity.firebaseAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(activity, CredentialSignInCallback(activity))
    }

    override fun onCancel() {
        Log.d(TAG, "facebook:onCancel")
    }

    override fun onError(error: FacebookException) {
        Log.d(TAG, "facebook:onError", error)
    }
}
