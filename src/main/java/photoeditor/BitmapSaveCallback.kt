package photoeditor

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Shows the rendered image (when there is one) in the editor, hides the helper boxes and hands the
 * save on to [SaveImageTask], which writes the editor to [imagePath] and reports to [listener] on
 * the main thread.
 */
class BitmapSaveCallback(
    val editor: PhotoEditorView,
    val imagePath: String,
    val saveSettings: SaveSettings,
    val listener: PhotoEditorView.ResultListener,
) : OnSaveBitmap {

    override fun onBitmapReady(saveBitmap: Bitmap?) {
        if (saveBitmap != null) editor.editorView.source.setImageBitmap(saveBitmap)
        editor.clearHelperBoxes()
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(SaveImageTask(imagePath, editor, saveSettings, Handler(Looper.getMainLooper()), executor, listener))
    }
}
