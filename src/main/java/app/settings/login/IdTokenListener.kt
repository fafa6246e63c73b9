package app.settings.login

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.obretia.minovan.ui.settings.SettingsActivity

/**
 * Finishes a Google link or sign-in from Settings: on success the provider is recorded and the
 * user's document is looked up; a credential already used by another account signs in to that
 * account instead of linking.
 */
class IdTokenListener(private val activity: SettingsActivity, private val idToken: String?) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user = task.result!!.user!!
            activity.provider = "google.com"
            activity.viewModel!!.userRepo.fetchUserById(user.uid)
        } else if (task.exception is FirebaseAuthUserCollisionException) {
            activity.signInWithIdToken(idToken, false)
        } else {
            Log.w("SettingsActivity", "Google link failed", task.exception)
            activity.showMessage(task.exception?.localizedMessage)
        }
    }
}
