package com.obretia.minovan.utils.whatsapp

import android.content.Context

/**
 * Local folders of the app. Each path ends with "/", so a file name can be appended directly.
 */
object Constants {
    fun getStickersDir(context: Context): String = context.filesDir.absolutePath + "/stickers/"

    fun getCropDir(context: Context): String = context.filesDir.absolutePath + "/crops/"

    fun getTempDir(context: Context): String = context.filesDir.absolutePath + "/temp/"
}
