/*
 * Describes one sticker image in a pack, serializable with kotlinx.serialization and passable as a
 * Parcelable. imageFile resolves either to a file under the local stickers directory or to a
 * Storage reference under "packs/". Only imageFile and animated are parcelled, so emoji and
 * invalid fall back to their defaults on the receiving side.
 */
package com.obretia.minovan.models.firestore

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.obretia.minovan.StickerApp
import com.obretia.minovan.utils.whatsapp.Constants
import com.google.firebase.firestore.Exclude
import com.google.firebase.storage.StorageReference
import kotlinx.serialization.Serializable
import java.io.File

@Serializable
data class Sticker(
    var imageFile: String,
    var animated: Boolean? = false): Parcelable {

    var emoji: List<String> = listOf("😸", "🙂")

    /**
     * Excluded from Firestore mapping, so this flag exists only in memory.
     */
    @get:Exclude
    var invalid: Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sticker> = object : Parcelable.Creator<Sticker> {
            // Reads the null flag that writeToParcel writes: a 0 means animated is null, otherwise
            // a second int gives the value.
            override fun createFromParcel(source: Parcel) = Sticker(
                source.readString()!!,
                source.readInt().let { if (it == 0) null else source.readInt() != 0 })
            override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
        }
    }

    fun imageLocalFile(context: Context): File {
        val stickersDir = Constants.getStickersDir(context)
        return File(stickersDir + imageFile)
    }

    fun imageLocalPath(context: Context): String {
        val imageFile = imageLocalFile(context)
        return imageFile.absolutePath
    }

    fun imageStorageRef(): StorageReference {
        return StickerApp.instance?.getStorageReference()!!.child("packs/" + imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageFile)
        // Encodes the nullable Boolean as one or two ints: null gives [0], true gives [1,1] and
        // false gives [1,0].
        if (animated == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(if (animated!!) 1 else 0)
        }
    }

}
