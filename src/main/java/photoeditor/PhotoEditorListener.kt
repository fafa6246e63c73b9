/*
 * Callbacks the editor sends to its screen. Image events carry the image's viewId, and add and
 * remove events carry the view type and the number of added views.
 */
package photoeditor

import android.view.View

/** What PhotoEditorView reports to its screen. */
interface PhotoEditorListener {
    fun onTextChanged(rootView: View, text: String, colorCode: Int)
    fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int)
    fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int)
    fun onStartViewChange(viewType: ViewType)
    fun onStopViewChange(viewType: ViewType?)
    fun onUndoStateChanged(canUndo: Boolean)
    fun onRedoStateChanged(canRedo: Boolean)
    fun onImageSelected(viewId: Int, selected: Boolean)
    fun onImageRemoved(viewId: Int)
}
