/*
 * Holds one sticker's image file name and emoji list and passes it between components as a
 * Parcelable. The Parcel constructor must read a string and then a string list, the same order
 * writeToParcel writes them, or values shift.
 */
package com.obretia.minovan.utils.whatsapp

import android.os.Parcel
import android.os.Parcelable

class WSticker : Parcelable{
    var image_file: String?

    var emojis: List<String>?

    constructor(imageFileName: String?, emojis: List<String>?){
        this.image_file = imageFileName
        this.emojis = emojis
    }

    constructor(`in`: Parcel) {
        image_file = `in`.readString()
        emojis = `in`.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image_file)
        dest.writeStringList(emojis)
    }

   companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WSticker> = object : Parcelable.Creator<WSticker> {
            override fun createFromParcel(parcel: Parcel?): WSticker? {
                if (parcel == null) {
                    return null
                }
                return WSticker(parcel)
            }

            override fun newArray(size: Int): Array<WSticker?> {
                return Array<WSticker?>(size){null};
            }
        }
    }
}
