/*
 * Describes a server-side crop record stored in the Firestore "serverCrops" collection. Its image
 * paths resolve two ways: to files under the app's crop directory, and to Firebase Storage
 * references under the same collection prefix. It can also be passed between Android components as
 * a Parcelable. Only the six constructor strings go into the parcel, so an unparcelled copy gets
 * fresh createdAt and updatedAt times.
 */
package com.obretia.minovan.models.firestore

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.obretia.minovan.StickerApp
import com.obretia.minovan.utils.whatsapp.Constants
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.storage.StorageReference
import java.io.File

data class ServerCrop(
    var userId: String = "",
    var imagePath: String = "",
    var imagePathCrop: String? = null,
    var status: String = "",
    var packId: String? = null,
    @get:Exclude
    var id: String? = null) : Parcelable {

    var createdAt: Timestamp = Timestamp.now()
    var updatedAt: Timestamp = Timestamp.now()

    companion object {
        const val COLLECTION_NAME = "serverCrops"
        const val USER_ID = "userId"
        const val STATUS = "status"
        const val UPDATED_AT = "updatedAt"

        // The trailing slash makes this a folder prefix for the Storage paths built below.
        const val STORAGE_NAME = "$COLLECTION_NAME/"

        @JvmField
        val CREATOR: Parcelable.Creator<ServerCrop> = object : Parcelable.Creator<ServerCrop> {
            // Reads strings in the exact order writeToParcel writes them, and `!!` throws if
            // userId, imagePath or status come back null.
            override fun createFromParcel(source: Parcel) = ServerCrop(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ServerCrop?> = arrayOfNulls(size)
        }
    }

    fun dirLocalRef(context: Context): File {
        val cropDir = Constants.getCropDir(context)
        // The path is plain string concatenation with no separator added, and a null id becomes
        // the text "null".
        return File(cropDir + id)
    }

    fun imageLocalFile(context: Context): File {
        val cropDir = Constants.getCropDir(context)
        return File(cropDir + imagePath)
    }

    fun imageLocalPath(context: Context): String {
        val imageFile = imageLocalFile(context)
        return imageFile.absolutePath
    }

    fun imageCropLocalFile(context: Context): File {
        val cropDir = Constants.getCropDir(context)
        return File(cropDir + imagePathCrop)
    }

    fun imageCropLocalPath(context: Context): String {
        val imageFile = imageCropLocalFile(context)
        return imageFile.absolutePath
    }

    fun imageStorageRef(): StorageReference {
        // Throws NullPointerException if StickerApp.instance or its storage reference is null.
        return StickerApp.instance?.getStorageReference()!!.child(STORAGE_NAME + imagePath)
    }

    fun imageCropStorageRef(): StorageReference {
        return StickerApp.instance?.getStorageReference()!!.child(STORAGE_NAME + imagePathCrop)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(imagePath)
        dest.writeString(imagePathCrop)
        dest.writeString(status)
        dest.writeString(packId)
        dest.writeString(id)
    }
}
