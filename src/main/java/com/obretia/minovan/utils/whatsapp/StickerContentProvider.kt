/*
 * Serves sticker packs to WhatsApp as a content provider. The UriMatcher maps four URI shapes to
 * codes. query and openAssetFile re-read the packs from contents.json through StickerPacksManager
 * on every call. insert merges one pack into the in-memory container and rewrites that file, so
 * later queries see it. delete and update always throw.
 */
package com.obretia.minovan.utils.whatsapp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import java.io.File

/**
 * Answers WhatsApp's queries for the packs added from the app: pack metadata, the stickers of a
 * pack and the sticker and tray files. The app inserts a pack (ContentValues "stickerPack", its
 * JSON) before asking WhatsApp to add it.
 */
class StickerContentProvider : ContentProvider() {

    /**
     * The "*" wildcard matches one path segment; for example, stickers_asset/p1/s1.webp resolves
     * to STICKER_FILE_CODE.
     */
    private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, METADATA, METADATA_CODE)
        addURI(AUTHORITY, "$METADATA/*", METADATA_SINGLE_PACK_CODE)
        addURI(AUTHORITY, "$STICKERS/*", STICKERS_CODE)
        addURI(AUTHORITY, "$STICKERS_ASSET/*/*", STICKER_FILE_CODE)
    }

    /**
     * Nothing is prepared here; the packs are read again on each request.
     */
    override fun onCreate(): Boolean = true

    private fun packs(): List<WStickerPack> = StickerPacksManager.getStickerPacks(context!!)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        when (matcher.match(uri)) {
            METADATA_CODE -> packCursor(uri, packs())
            // Gives one row for each saved pack with the identifier in the last segment, and no
            // rows for an unknown identifier.
            METADATA_SINGLE_PACK_CODE -> packCursor(uri, packs().filter { it.identifier == uri.lastPathSegment })
            // An unknown identifier gives a null pack and therefore an empty cursor, not an error.
            STICKERS_CODE -> stickersCursor(uri, packs().firstOrNull { it.identifier == uri.lastPathSegment })
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }

    private fun packCursor(uri: Uri, packs: List<WStickerPack>): Cursor {
        // The order of these columns must match the order of the values in each addRow below.
        val cursor = MatrixCursor(arrayOf(
            STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
            STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
            PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
            IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK
        ))
        for (pack in packs) {
            // The boolean fields are stored as the integers 1 and 0.
            cursor.addRow(arrayOf<Any?>(
                pack.identifier, pack.name, pack.publisher, pack.tray_image_file,
                pack.android_play_store_link, pack.ios_app_store_link, pack.publisher_email,
                pack.publisher_website, pack.privacy_policy_website, pack.license_agreement_website,
                pack.image_data_version, if (pack.avoid_cache) 1 else 0, if (pack.animated_sticker_pack) 1 else 0
            ))
        }
        // Registers the cursor for change notifications on this URI.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    private fun stickersCursor(uri: Uri, pack: WStickerPack?): Cursor {
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
        // A sticker's emojis are joined with commas, so ["a","b"] becomes "a,b"; null emojis give
        // a null cell, and a null pack gives no rows.
        pack?.stickers?.forEach { cursor.addRow(arrayOf<Any?>(it.image_file, it.emojis?.joinToString(","))) }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        if (matcher.match(uri) != STICKER_FILE_CODE) throw IllegalArgumentException("Unknown URI: $uri")
        val segments = uri.pathSegments
        // The last two path segments are the pack identifier and the file name.
        val identifier = segments[segments.size - 2]
        val fileName = segments[segments.size - 1]
        // Only files of a known pack are served.
        if (packs().none { it.identifier == identifier }) return null
        val file = File(Constants.getStickersDir(context!!) + identifier + "/" + fileName)
        if (!file.exists()) return null
        val packDir = File(Constants.getStickersDir(context!!) + identifier).canonicalPath + File.separator
        // The canonical path must lie inside the pack's folder; a name that resolves elsewhere,
        // for example through "..", returns null.
        if (!file.canonicalPath.startsWith(packDir)) return null
        // Opens the file read-only from offset 0 with the length left unknown.
        return AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        METADATA_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$METADATA"
        METADATA_SINGLE_PACK_CODE -> "vnd.android.cursor.item/vnd.$AUTHORITY.$METADATA"
        STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$STICKERS"
        // A name ending in ".png" gets image/png; any other name gets image/webp.
        STICKER_FILE_CODE -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * Adds (or replaces) the pack given as JSON under "stickerPack" and saves the contents file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Without a "stickerPack" value nothing is saved and the method returns null.
        val json = values?.getAsString("stickerPack") ?: return null
        val pack = Gson().fromJson(json, WStickerPack::class.java)
        // When no container is in memory, one is built from the packs on disk, with empty strings
        // for its first two arguments.
        val container = StickerPacksManager.getStickerPacksContainer()
            ?: StickerPacksContainer("", "", packs().toMutableList<WStickerPack?>())
        container.addStickerPack(pack)
        // The in-memory container is updated before the file is written, so the JSON contains all
        // packs.
        StickerPacksManager.setStickerPacksContainer(container)
        // Throws if the JSON has no identifier; that identifier also names the folder created for
        // the pack.
        StickerPacksManager.saveStickerPacksToJson(container, context!!, pack.identifier!!)
        return Uri.withAppendedPath(AUTHORITY_URI, pack.identifier)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Not supported")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Not supported")

    companion object {
        const val AUTHORITY = "com.obretia.minovan.stickercontentprovider"
        val AUTHORITY_URI: Uri = Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(METADATA).build()

        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val STICKERS_ASSET = "stickers_asset"
        private const val METADATA_CODE = 1
        private const val METADATA_SINGLE_PACK_CODE = 2
        private const val STICKERS_CODE = 3
        private const val STICKER_FILE_CODE = 4

        // These strings are the cursor column names; the reader looks values up by these exact
        // names.
        const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement_website"
        const val IMAGE_DATA_VERSION = "image_data_version"
        const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"
    }
}
