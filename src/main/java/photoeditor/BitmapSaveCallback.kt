package photoeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the editor as it is shown (the image with every text, sticker and stroke on it) to
 * [imagePath] and reports the result.
 */
class BitmapSaveCallback(
    val editor: PhotoEditorView,
    val imagePath: String,
    val saveSettings: SaveSettings,
    val listener: PhotoEditorView.ResultListener,
) : OnSaveBitmap {

    override fun onBitmapReady(saveBitmap: Bitmap?) {
        try {
            val view = editor.editorView
            if (saveBitmap != null) view.source.setImageBitmap(saveBitmap)
            editor.clearHelperBoxes()
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            FileOutputStream(File(imagePath), false).use {
                bitmap.compress(saveSettings.compressFormat, saveSettings.compressQuality, it)
            }
            Log.d("PhotoEditor", "File Saved Successfully")
            listener.onSuccess(imagePath)
        } catch (e: Exception) {
            Log.d("PhotoEditor", "Failed to save File", e)
            listener.onFailure(e)
        }
    }
}
