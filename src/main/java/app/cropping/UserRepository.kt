package app.cropping

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.download.Outcome
import app.download.UserPrefs
import com.obretia.minovan.models.firestore.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

/**
 * Live data for fetching remote user data from database.
 */
class UserRepository(
    val fireDB: FirebaseFirestore,
    val sharedPreferences: SharedPreferences,
    val context: Context,
    val packRepos: PackRepository
) {
    var usernameResult = MutableLiveData<Outcome<String>>()

    var usernameStatus = MutableLiveData<Outcome<String>>()

    var userResult = MutableLiveData<Outcome<User>>()

    var signInResult = MutableLiveData<Outcome<Boolean>>()

    fun fetchUserById(userId: String) {
        // Reset to Empty before the lookup, so a status from an earlier call is not shown during
        // this one.
        usernameStatus.value = Outcome.Empty(null)

        UserPrefs(sharedPreferences)
        val userRef = fireDB.collection("users").document(userId)
        // listen without metadata changes
        // The first answer is the lookup's result: the listener is removed then, so later writes
        // to the document (the username, the terms version) don't count again.
        var registration: ListenerRegistration? = null
        registration = userRef.addSnapshotListener { snapshot, error ->
            registration?.remove()
            UsernameCheckCallback(this, userId).onEvent(snapshot, error)
        }
    }

    fun saveUserPrefs(user: User) {
        val prefs = UserPrefs(sharedPreferences)
        // get auth
        val instance = FirebaseAuth.getInstance()
        // users without a signed-in account count as guests
        val isGuest = instance.currentUser?.isAnonymous ?: true

        // save auth local prefs
        prefs.prefs.edit().putBoolean("authorized", true).apply()
        prefs.prefs.edit().putString("user_id", user.id).apply()
        prefs.prefs.edit().putString("auth_username", user.username).apply()
        val editor = prefs.prefs.edit()
        with(prefs) { editor.writeStringList("downloaded_packs", user.downloadedPacks?.filterNotNull()) }
        prefs.prefs.edit().putBoolean("is_featured", user.featured).apply()
        prefs.prefs.edit().putBoolean("is_guest", isGuest).apply()
        Log.d("prefs", user.id.toString())
        // store the locally saved terms version on the user document
        prefs.termsVersion?.let { version ->
            val userId = user.id!!
            val termsPrefs = UserPrefs(sharedPreferences)
            fireDB.collection("users").document(userId)
                .update("termsVersion", version)
                .addOnCompleteListener(UpdateTermsListener(termsPrefs, version))
        }
        // fetch usage data off adv crop object if it exists
        user.advCrop?.let { advCrop ->
            val cropPrefs = UserPrefs(sharedPreferences)
            // Crop usage is read only from advCrop; without it the stored date and total keep
            // their old values.
            cropPrefs.saveCropDateUsage(advCrop.dateUsage.toDate())
            cropPrefs.prefs.edit().putInt("crop_total", advCrop.total).apply()
        }
    }
}
