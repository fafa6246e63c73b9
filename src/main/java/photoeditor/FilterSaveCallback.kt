package photoeditor

import android.graphics.Bitmap
import android.view.View
import com.selsadex.editor.ImageEditorView

/**
 * Takes the filtered image from the filter view, shows it in place of the source and hands it on
 * to the save.
 */
class FilterSaveCallback(val editorView: ImageEditorView, val next: OnSaveBitmap) : OnSaveBitmap {
    override fun onBitmapReady(saveBitmap: Bitmap?) {
        editorView.source.setImageBitmap(saveBitmap)
        editorView.filterView?.visibility = View.GONE
        next.onBitmapReady(saveBitmap)
    }
}
