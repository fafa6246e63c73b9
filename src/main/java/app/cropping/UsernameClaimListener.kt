package app.cropping

import app.download.Outcome
import com.obretia.minovan.models.firestore.User
import com.google.firebase.firestore.FirebaseFirestoreException

class UsernameClaimListener(
    val owner: UserRepository,
    val user: User,
    val username: String
) : zc.c_2<Any> {
    override fun a(task: zc.g<Any>) {
        if (task.n() != null) {
            val exception = task.n() as FirebaseFirestoreException
            // PERMISSION_DENIED on the claim is taken to mean another user already owns this
            // username.
            if (exception.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                failure("Username already taken!", owner.usernameResult)
            } else {
                // firebase error failed to write new username
                owner.usernameResult.j(Outcome.Failure(exception.message!!))
            }
        } else {
            // save user prefs and reserve the username
            owner.saveUserPrefs(user)
            owner.fireDB.a("usernames").m(username).e(NoOpAction)
            val d = owner.packRepos
            // Refreshed after saveUserPrefs has written user_id, so the uid read next belongs to
            // this user.
            d.refreshPrefs()
            val uid = d.prefs.userId
            // packs created by this user
            val packsTask = d.firestore.a("packs")
                .k("createdById", uid)
                .c()

            // Both listeners are attached to one query of the packs whose createdById equals uid.
            packsTask.h(zc.i.a, PackCreatorNameUpdater(d, username))
            packsTask.f(zc.i.a, UpdatePackFailureListener)
            // Success is reported without waiting for the pack updates or the usernames write to
            // finish.
            success("Success set username!", username, owner.usernameResult)
        }
    }
}
