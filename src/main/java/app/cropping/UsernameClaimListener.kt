/*
 * Reacts to a finished write task for a user's new username. A permission-denied error is reported
 * as the name being taken, and any other error posts its message. On success, the user's prefs are
 * saved and a usernames document is created. The pack repository's prefs are then refreshed, and
 * the user's packs are queried for UsernameUpdateCallback on the main thread.
 */
package app.cropping

import app.download.Outcome
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.obretia.minovan.models.firestore.Username
import com.obretia.minovan.models.firestore.User
import com.google.firebase.firestore.FirebaseFirestoreException

class UsernameClaimListener(
    val owner: UserRepository,
    val user: User,
    val username: String
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.exception != null) {
            // The cast throws ClassCastException if the task failed with a non-Firestore
            // exception.
            val exception = task.exception as FirebaseFirestoreException
            if (exception.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                ErrorHelpers.postFailure("Username already taken!", owner.usernameResult)
            } else {
                // firebase error failed to write new username
                owner.usernameResult.value = Outcome.Failure(exception.message!!)
            }
        } else {
            // save user prefs and reserve the username
            owner.saveUserPrefs(user)
            owner.fireDB.collection("usernames").document(username).set(Username())
            val d = owner.packRepos
            d.refreshPrefs()
            val uid = d.prefs.userId
            // packs created by this user
            val packsTask = d.firestore.collection("packs")
                .whereEqualTo("createdById", uid)
                .get()

            packsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UsernameUpdateCallback(d, username))
            packsTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdatePackFailureListener.INSTANCE)
            // The success is posted at once, without waiting for the usernames write or the pack
            // query.
            FragmentUtils.postSuccess("Success set username!", username, owner.usernameResult)
        }
    }
}
