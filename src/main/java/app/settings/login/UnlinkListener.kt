package app.settings.login

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.obretia.minovan.ui.settings.SettingsActivity

/**
 * After a linked provider was dropped (the user left username setup), forgets the provider.
 */
class UnlinkListener(private val activity: SettingsActivity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.provider = null
        } else {
            Log.w("SettingsActivity", "unlink failed", task.exception)
        }
    }
}
