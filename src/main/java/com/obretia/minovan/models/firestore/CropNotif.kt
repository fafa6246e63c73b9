/*
 * Carries a crop notification's id, status and optional image path, passes them through a Parcel,
 * and resolves the path inside StickerApp's storage bucket.
 */
package com.obretia.minovan.models.firestore

import android.os.Parcel
import android.os.Parcelable

import com.obretia.minovan.StickerApp

import com.google.firebase.storage.StorageReference

data class CropNotif(
    var cropId: String,
    var status: String,
    var imagePath: String?
) : Parcelable {

    /**
     * Gives null when imagePath is null, and otherwise serverCrops/<imagePath>; it throws if
     * StickerApp.instance is null.
     */
    fun imageStorageRef(): StorageReference? = imagePath?.let { StickerApp.instance?.getStorageReference()!!.child("serverCrops/" + imagePath) }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.cropId)
        parcel.writeString(this.status)
        parcel.writeString(this.imagePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropNotif> {
        override fun createFromParcel(parcel: Parcel): CropNotif {
            // Fields are read in the same order that writeToParcel writes them, and only imagePath
            // may be null.
            return CropNotif(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CropNotif?> {
             return arrayOfNulls<CropNotif>(size)
        }
    }
}
