package com.obretia.minovan.utils.whatsapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps the packs added to WhatsApp in one JSON file (contents.json in the stickers folder), which
 * StickerContentProvider serves.
 */
object StickerPacksManager {
    private const val CONTENTS_FILE = "contents.json"
    private const val TRAY_SIZE = 96

    private var stickerPacksContainer: StickerPacksContainer? = null

    fun getStickerPacksContainer(): StickerPacksContainer? = stickerPacksContainer

    fun setStickerPacksContainer(container: StickerPacksContainer?) {
        stickerPacksContainer = container
    }

    private fun contentsFile(context: Context) = File(Constants.getStickersDir(context) + CONTENTS_FILE)

    /**
     * The packs saved so far; none when nothing was saved.
     */
    fun getStickerPacks(context: Context): List<WStickerPack> {
        val file = contentsFile(context)
        if (!file.exists()) return emptyList()
        val container = Gson().fromJson(file.readText(), StickerPacksContainer::class.java)
        return container?.sticker_packs?.filterNotNull() ?: emptyList()
    }

    /**
     * Writes the tray icon: the image scaled to 96x96 PNG.
     */
    fun createStickerPackTrayIconFile(source: Uri, destination: Uri, context: Context?) {
        val bitmap = BitmapFactory.decodeFile(source.path) ?: throw IllegalArgumentException("cannot read $source")
        val tray = Bitmap.createScaledBitmap(bitmap, TRAY_SIZE, TRAY_SIZE, true)
        val out = File(destination.path!!)
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { tray.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Saves all packs of the container; dir is the folder of the pack just added.
     */
    fun saveStickerPacksToJson(container: StickerPacksContainer?, context: Context, dir: String) {
        File(Constants.getStickersDir(context) + dir).mkdirs()
        contentsFile(context).writeText(Gson().toJson(container))
    }
}
