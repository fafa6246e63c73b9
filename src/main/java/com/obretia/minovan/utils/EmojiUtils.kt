package com.obretia.minovan.utils

import android.content.Context
import app.download.EmojiProgressListener
import app.download.EmojiSuccessCallback
import app.sticker.tasks.FailureHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obretia.minovan.StickerApp
import com.obretia.minovan.models.local.Emoji
import java.io.File

/**
 * The editor's emoji set: a JSON list of {name, char} downloaded from Storage
 * (emojis/<version>/emojis.json) into the app's files folder. Before the first download the set is
 * empty.
 */
class EmojiUtils(private val context: Context) {

    private fun localFile() = File(context.filesDir, "emojis/emojis.json")

    private fun emojis(): List<Emoji> {
        val file = localFile()
        if (!file.exists() || file.length() == 0L) return emptyList()
        return Gson().fromJson<List<Emoji>>(file.readText(), object : TypeToken<List<Emoji>>() {}.type) ?: emptyList()
    }

    fun getEmojiChars(): MutableList<String> = emojis().mapNotNull { it.char }.toMutableList()

    /**
     * Emojis whose name contains the query (ignoring case); an empty query gives all of them.
     */
    fun search(query: String): List<String> {
        val q = query.trim().lowercase()
        return emojis().filter { q.isEmpty() || (it.name ?: "").lowercase().contains(q) }.mapNotNull { it.char }
    }

    fun downloadEmojis(version: String?, callback: DownloadCallback) {
        val file = localFile()
        file.parentFile?.mkdirs()
        StickerApp.instance!!.getStorageReference().child("emojis/${version ?: "1.0.0"}/emojis.json")
            .getFile(file)
            .addOnProgressListener(EmojiProgressListener(callback))
            .addOnSuccessListener(EmojiSuccessCallback(callback, this))
            .addOnFailureListener(FailureHandler(callback, 1))
    }

    interface DownloadCallback {
        fun onSuccess(emojis: MutableList<String>)
        fun onError(e: Exception)
        fun onProgress(progress: Float)
    }
}
