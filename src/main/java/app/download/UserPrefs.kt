/*
 * Reads the private sticker_preferences file once, when the object is built. Each property keeps
 * that value or its default, and assigning a property changes only memory. Storage writes go
 * through saveDeviceToken, saveCropDateUsage and writeStringList.
 */
package app.download

import android.content.Context
import android.content.SharedPreferences
import app.cropping.PrefUtils
import java.util.Date

class UserPrefs(@JvmField val prefs: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("sticker_preferences", Context.MODE_PRIVATE))

    @JvmField var userId: String? = prefs.getString("user_id", null)
    var isGuest: Boolean = prefs.getBoolean("is_guest", false)
    var isFeatured: Boolean = prefs.getBoolean("is_featured", false)
    var authToken: String? = prefs.getString("auth_token", null)
    var authType: String? = prefs.getString("auth_type", null)
    var authUsername: String? = prefs.getString("auth_username", null)
    var locale: String? = prefs.getString("loacale", null)
    var email: String? = prefs.getString("email", null)
    var authorized: Boolean = prefs.getBoolean("authorized", false)
    @JvmField var deviceToken: String? = prefs.getString("device_token", null)

    @JvmField var guestPacksCount: Int = prefs.getInt("guest_packs_count", 0)
    var downloadedPacks: List<String> = prefs.readStringList("downloaded_packs")

    var decorsVersion: String? = prefs.getString("decors_version", "1.0.0")
    var emojisVersion: String? = prefs.getString("emojis_version", "1.0.0")

    var termsVersion: String? = prefs.getString("terms_version", "0.0.1")

    /**
     * With no stored value, it is the time of construction.
     */
    var cropDateUsage: Date = Date(prefs.getLong("crop_date_usage", Date().time))
    var cropTotal: Int = prefs.getInt("crop_total", 0)

    /**
     * Also drives intLanguage, which is -1 when the looked-up code is absent from localeCodes.
     */
    var language: String? = prefs.getString("language", "English")

    /** Index of the chosen language's code in Languages.localeCodes. */
    var intLanguage: Int = Languages.localeCodes.indexOf(Languages.LANGUAGES[language])

    var acceptedTerms: Boolean = prefs.getBoolean("accepted_terms", false)

    /** Signed in (by any provider); a guest's sign-in is still pending until an account is linked. */
    val isSignedIn: Boolean get() = authorized
    val isSignInPending: Boolean get() = isGuest

    var isFeedbackShown: Boolean = prefs.getBoolean("is_feedback_shown", false)

    var isTriedEditor: Boolean = prefs.getBoolean("is_tried_editor", false)

    var isTutorialHidden: Boolean = prefs.getBoolean("is_hide_tutorial", false)

    fun SharedPreferences.readStringList(key: String): List<String> {
        val raw = getString(key, null)
        // Splits on every comma: "a,b" gives [a, b], and a name holding a comma splits too.
        return if(raw.isNullOrEmpty()) emptyList() else raw.split(",").toMutableList()
    }

    fun SharedPreferences.Editor.writeStringList(key: String, list: List<String>?){
        if(list != null){
            // An empty list stores null, removing the key, so it reads back empty; a null list
            // writes nothing.
            val string = if(list.count() > 0)
                list.joinToString(separator = ",")
            else
                null
            putString(key, string).apply()
        }
    }

    /**
     * Writes storage only; deviceToken on this instance keeps its old value.
     */
    fun saveDeviceToken(token: String?){
        PrefUtils.putString(
            prefs,
            "device_token",
            token
        )
    }

    /**
     * Like saveDeviceToken, this leaves cropDateUsage unchanged in memory.
     */
    fun saveCropDateUsage(usageDate: Date){
        prefs.edit().putLong(
            "crop_date_usage",
            usageDate.time
        ).apply()
    }

}
