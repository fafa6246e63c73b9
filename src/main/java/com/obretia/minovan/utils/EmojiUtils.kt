package com.obretia.minovan.utils

import android.content.Context
import app.download.EmojiProgressListener
import app.download.EmojiSuccessCallback
import com.obretia.minovan.StickerApp
import java.io.File

/**
 * The emoji set of the editor: a text file with one emoji a line, downloaded from Storage
 * (emojis/<version>/emojis.txt) into the app's files.
 */
class EmojiUtils(val context: Context) {

    interface DownloadCallback {
        fun onSuccess(emojis: MutableList<String>)
        fun onError(e: Exception)
        fun onProgress(progress: Float)
    }

    private val emojiFile: File
        get() = File(context.filesDir, "emojis/emojis.txt")

    /** The downloaded emojis, or null before any download. */
    fun getEmojiChars(): MutableList<String>? {
        val file = emojiFile
        if (!file.exists()) return null
        return file.readLines().map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
    }

    fun downloadEmojis(version: String, callback: DownloadCallback) {
        emojiFile.parentFile?.mkdirs()
        StickerApp.instance!!.getStorageReference().child("emojis/$version/emojis.txt")
            .getFile(emojiFile)
            .addOnProgressListener(EmojiProgressListener(callback))
            .addOnSuccessListener(EmojiSuccessCallback(callback, this))
            .addOnFailureListener { callback.onError(it) }
    }
}
