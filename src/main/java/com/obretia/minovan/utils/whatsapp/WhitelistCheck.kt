/*
 * Both public checks pass a fixed package name to isPackageInstalled, which asks the
 * PackageManager for that package's application info.
 */
package com.obretia.minovan.utils.whatsapp

import android.content.pm.PackageManager

/**
 * Which WhatsApp apps are installed.
 */
object WhitelistCheck {
    private const val CONSUMER_PACKAGE = "com.whatsapp"
    private const val SMB_PACKAGE = "com.whatsapp.w4b"

    fun isWhatsAppConsumerAppInstalled(packageManager: PackageManager): Boolean =
        isPackageInstalled(CONSUMER_PACKAGE, packageManager)

    fun isWhatsAppSmbAppInstalled(packageManager: PackageManager): Boolean =
        isPackageInstalled(SMB_PACKAGE, packageManager)

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean =
        try {
            // Returns the enabled flag, so an installed but disabled app counts as not installed.
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package counts as not installed.
            false
        }
}
