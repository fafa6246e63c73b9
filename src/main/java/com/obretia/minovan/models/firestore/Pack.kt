/*
 * Holds a sticker pack record that Firestore stores (the Exclude annotations are Firestore's),
 * that kotlinx serializes, and that is passed between Android components through a hand-written
 * Parcelable. The parcel carries only the constructor fields, so a pack rebuilt by CREATOR gets
 * default values for everything declared in the class body. Equality follows the same split. The
 * companion holds the Firestore collection, the storage prefix and the field-name strings.
 */
package com.obretia.minovan.models.firestore

import android.os.Parcel
import android.os.Parcelable
import app.download.DateSerializer
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Pack(
    var name: String,
    var description: String?,
    var categoryId: String?,
    var categoryName: String?,
    var public: Boolean,
    @get:Exclude
    var id: String? = null,
    var directory: String? = null,
    var stickers: List<Sticker> = emptyList(),
) : Parcelable {

    var animatedStickerPack: Boolean = false
    var createdById: String = ""
    var createdByName: String = ""
    var downloads: Int = 0
    var dataVersion: Int = 1

    /**
     * Stored through DateSerializer, and set to the moment of construction unless a loaded value
     * overwrites it.
     */
    @Serializable(with = DateSerializer::class)
    var createdAt: Timestamp = Timestamp.now()
    var reports: Int = 0
    var status: String = "in_review"
    var countryId: String? = null
    var featured: Boolean = false

    @Exclude
    fun isNew(): Boolean {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so a pack created exactly 24 hours ago is no longer
        // new because after is strict.
        val twentyFourHoursAgo = Date(Timestamp.now().toDate().time - 24 * 60 * 60 * 1000)
        return createdAt.toDate().after(twentyFourHoursAgo)
    }

    @Exclude
    fun isOwner(userId: String): Boolean {
        return createdById == userId
    }

    /**
     * Only the constructor fields are compared, so two packs that differ only in downloads,
     * status, createdAt or another body property are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pack) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (public != other.public) return false
        if (id != other.id) return false
        if (directory != other.directory) return false
        if (stickers != other.stickers) return false
        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31, with 0 for nulls and 1
     * or 0 for public, so equal packs hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (if (public) 1 else 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (directory?.hashCode() ?: 0)
        result = 31 * result + stickers.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, and body properties are not
     * written at all.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(if (public) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(directory)
        // The count goes first so the reader knows how many stickers follow, for example 3
        // followed by three sticker records.
        parcel.writeInt(stickers.size)
        for (sticker in stickers) sticker.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pack> {
            override fun createFromParcel(parcel: Parcel): Pack {
                // The arguments are read in writeToParcel's order, and the !! on name throws if a
                // null name was written.
                return Pack(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    ArrayList<Sticker>().apply {
                        // Reads the count, then that many stickers, so a count of 0 gives an empty
                        // list.
                        repeat(parcel.readInt()) {
                            add(Sticker.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Pack?> {
                return arrayOfNulls<Pack>(size)
            }
        }

        /**
         * Field names used when querying or updating pack documents.
         */
        const val COLLECTION_NAME = "packs"
        const val STORAGE_NAME = "packs/"
        const val CATEGORY_ID = "categoryId"
        const val CATEGORY_NAME = "categoryName"
        const val COUNTRY_ID = "countryId"
        const val PUBLIC = "public"
        const val NAME = "name"
        const val DESCRIPTION = "description"
        const val STICKERS = "stickers"
        const val CREATED_BY_ID = "createdById"
        const val CREATED_BY_NAME = "createdByName"
        const val DOWNLOADS = "downloads"
        const val DATA_VERSION = "dataVersion"
        const val CREATED_AT = "createdAt"
        const val REPORTS = "reports"
        const val STATUS = "status"
        const val FEATURED = "featured"
    }
}
