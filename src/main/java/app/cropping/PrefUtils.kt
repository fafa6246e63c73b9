package app.cropping

import android.content.SharedPreferences

/**
 * Preference helper (also reached as PrefsHelpers.putString and saveString in older call sites).
 */
object PrefUtils {
    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
