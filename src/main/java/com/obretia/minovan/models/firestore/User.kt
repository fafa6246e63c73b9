/*
 * Firestore user document, with defaults for a newly created user; its companion names the
 * collection and field keys used in updates.
 */
package com.obretia.minovan.models.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude

data class User(
    var username: String?,
    @get:Exclude
    var id: String? = null) {

    var email: String? = null
    var featured: Boolean = false
    var termsVersion: String = ""
    var downloadedPacks: MutableList<String?>? = mutableListOf<String?>()
    /**
     * Starts with the current time and a count of zero.
     */
    var advCrop: AdvCrop? = AdvCrop(Timestamp.now(), 0)
    var role: String? = "user"
    var active: Boolean? = true

    companion object {
        const val COLLECTION_NAME = "users"
        const val DOWNLOADED_PACKS = "downloadedPacks"
        const val TERMS_VERSION = "termsVersion"
        const val ADV_CROP = "advCrop"
    }

}
