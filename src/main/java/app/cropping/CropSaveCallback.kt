/*
 * Handles the upload reply: on success it records the user's crop usage in Firestore and posts a
 * success message, and on error it posts a failure and reloads the crop named by messageKey. The
 * same count and timestamp go into the Firestore write and to UpdateAdvCropListener.
 */
package app.cropping

import app.download.Outcome
import app.download.UserPrefs
import callbacks.ResultCallback
import com.obretia.minovan.models.firestore.AdvCrop
import com.obretia.minovan.models.firestore.User
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import okhttp3.ResponseBody
import java.text.SimpleDateFormat

class CropSaveCallback(
    private val cropRepo: CropRepository,
    private val userId: String?,
    private val messageKey: String?
) : ResultCallback {

    override fun onSuccess(response: ResponseBody) {
        val repo: UserRepository = cropRepo.userRepo
        val userId: String = this.userId!!
        val usage = UserPrefs(repo.sharedPreferences)
        val today: Timestamp = Timestamp.now()
        // Days are compared as yyyyMMdd strings in the device's default time zone.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
        // The daily crop count starts again on a new day
        val newCount: Int =
            if (sdf.format(today.toDate()) == sdf.format(usage.cropDateUsage)) {
                // Example: a last crop earlier today with cropTotal 4 gives 5, and a last crop
                // yesterday gives 1.
                usage.cropTotal + 1
            } else 1

        val t: Task<Void>
        // A guest without any recorded crop gets a new user document
        if (usage.isGuest && usage.cropTotal == 0) {
            // set writes the whole document, while the update below changes only the ADV_CROP
            // field and fails if the document does not exist.
            val userDoc: User = User(null, userId)
            userDoc.advCrop = AdvCrop(today, newCount)
            t = repo.fireDB.collection(User.COLLECTION_NAME)
                .document(userId)
                .set(userDoc)
        } else {
            t = repo.fireDB.collection(User.COLLECTION_NAME)
                .document(userId)
                .update(User.ADV_CROP, AdvCrop(today, newCount))
        }

        t.addOnCompleteListener(UpdateAdvCropListener(usage, today, newCount))
        // Posted without waiting for the Firestore write; a null messageKey becomes an empty
        // string.
        cropRepo.messages.postValue(Outcome.Success("CROP_MAKING_MAGIC", messageKey ?: ""))
    }

    override fun onError(message: String) {
        cropRepo.messages.postValue(Outcome.Failure("CROP_FAILED"))
        // A null messageKey makes fetchServerCrop throw.
        cropRepo.fetchServerCrop(messageKey)
    }
}
