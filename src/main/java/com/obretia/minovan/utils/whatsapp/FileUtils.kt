package com.obretia.minovan.utils.whatsapp

import android.content.Context
import com.obretia.minovan.models.local.FontModel
import decor.FontDecor
import java.io.File

object FileUtils {
    /**
     * Creates the stickers, crops and temp folders if they are missing.
     */
    @JvmStatic
    fun initializeDirectories(context: Context) {
        File(Constants.getStickersDir(context)).mkdirs()
        File(Constants.getCropDir(context)).mkdirs()
        File(Constants.getTempDir(context)).mkdirs()
    }

    /**
     * The editor's fonts: one per file in the asset folder storage_font, each offering every decor.
     */
    @JvmStatic
    fun getFonts(context: Context): List<FontModel> =
        (context.assets.list("storage_font") ?: emptyArray()).sorted().map { name ->
            FontModel(name, context).apply { styles = FontDecor.values().toList() }
        }
}
