/*
 * Tap handler attached to emoji overlays. Each tap raises the overlay and toggles its border and
 * delete button, with selection kept as a Boolean in the border's tag.
 */
package photoeditor

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obretia.minovan.R

class TextTouchCallback(
    val targetView: View,
    val borderLayout: FrameLayout,
    val owner: PhotoEditorView,
    val deleteButton: ImageView
) : TouchListener.TouchCallback {
    override fun onTouchDown() {}
    override fun onTouchUp(x: Int, y: Int) {
        // Unlike ImageTouchCallback, this raises the view on every tap, including a tap that
        // deselects it.
        targetView.bringToFront()
        var flag = if (borderLayout.tag != null) borderLayout.tag as Boolean else false
        if (!flag) owner.hideHelperBoxes()
        borderLayout.setBackgroundResource(if (flag) 0 else R.drawable.rounded_border_tv)
        deleteButton.visibility =
            if (flag) View.GONE else View.VISIBLE
        flag = !flag
        borderLayout.tag = flag
    }
}
