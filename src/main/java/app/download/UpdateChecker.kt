/*
 * Decides in build() whether the installed version is older than Remote Config's
 * force_update_version, using AppUtils.isVersionOlder. If it is and a listener is set, build()
 * calls onUpdateCheck with playstore_url and force_update_required before returning.
 */
package app.download

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.util.regex.Pattern

class UpdateChecker(val context: Context, val listener: UpdateListener?) {

    interface UpdateListener {
        fun onUpdateCheck(url: String, forceRequired: Boolean)
    }

    class UpdateCheckBuilder(val context: Context) {
        /**
         * Must be assigned before build(), the only place it is read.
         */
        var listener: UpdateListener? = null
        fun build(): UpdateChecker {
            val checker = UpdateChecker(context, listener)
            val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            val version100 = remoteConfig.getString("force_update_version")
            val appVersion: String = try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                // Strips letters and hyphens, so "2.4.1-beta" becomes "2.4.1".
                val pattern = Pattern.compile("[a-zA-Z]|-")
                pattern.matcher(info.versionName).replaceAll("")
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("n", e.message!!)
                ""
            }
            val url = remoteConfig.getString("playstore_url")
            if (AppUtils.isVersionOlder(appVersion, version100) && checker.listener != null) {
                val required = remoteConfig.getBoolean("force_update_required")
                checker.listener!!.onUpdateCheck(url, required)
            }
            return checker
        }
    }
}
