/*
 * Syncs the editor canvas with a layer selected in the layer list. The layer's view is found by id
 * in the editor manager's view list. If the border flag kept in the frame's tag differs from the
 * layer's active state, the border and the delete, flip and rotate icons are shown or hidden, and
 * the view is laid out again. The editor's selected item and menu mode then follow the layer's
 * state, whether or not a view was found.
 */
package editor.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obretia.minovan.R
import com.obretia.minovan.models.local.ImageItem
import com.obretia.minovan.ui.editor.EditorActivity
import layers.ui.LayerAdapter

class ImageItemSelectionListener(private val editor: EditorActivity) : LayerAdapter.OnLayerSelectedListener {
    override fun onLayerSelected(layer: ImageItem) {
        editor.editorManager?.let { viewModel ->
            val viewId = layer.viewId
            val isActive = layer.isActive
            val view = viewModel.viewList.firstOrNull { it?.id == viewId }
            view?.run {
                val frmBrder = findViewById<FrameLayout>(R.id.frmBorder)
                val imgClose = findViewById<ImageView>(R.id.imgPhotoEditorDelete)
                val imgFlip = findViewById<ImageView>(R.id.imgPhotoEditorFlip)
                val imgRotate = findViewById<ImageView>(R.id.imgPhotoEditorRotate)
                // A missing tag counts as controls hidden, so an untagged view whose layer is
                // inactive is left as it is.
                val isControlVisible = if (frmBrder.tag != null) frmBrder.tag as Boolean else false
                if (isControlVisible != isActive) {
                    if (isActive) {
                        viewModel.hideHelperBoxes()
                        bringToFront()
                    }
                    frmBrder.setBackgroundResource(if (isActive) R.drawable.rounded_border_tv else 0)
                    frmBrder.setPadding(0,0,0,0)
                    imgClose.visibility = if (isActive) View.VISIBLE else View.GONE
                    imgFlip.visibility = if (isActive) View.VISIBLE else View.GONE
                    imgRotate.visibility = if (isActive) View.VISIBLE else View.GONE

                    // The new state is recorded in the tag, so selecting the layer again with the
                    // same state skips all of this work.
                    frmBrder.tag = isActive
                    if (frmBrder.tag != true) {
                        viewModel.bringChildrenToFront()
                    }
                    viewModel.editorView.updateViewLayout(this, layoutParams)
                }

            }

        }
        if (layer.isActive) {
            editor.selectedItem = layer
            editor.switchMenu(editor.modeBorder)
        } else {
            editor.selectedItem = null
            editor.switchMenu(editor.modeDefault)
        }

    }

}
