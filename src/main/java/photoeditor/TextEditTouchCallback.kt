package photoeditor

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A text view's touch: it selects like an emoji and hands the text to the listener for editing.
 */
class TextEditTouchCallback(
    val rootView: View,
    val borderLayout: FrameLayout,
    val owner: PhotoEditorView,
    val deleteButton: ImageView,
    val textView: TextView,
) : TouchListener.TouchCallback {
    private val selection = TextTouchCallback(rootView, borderLayout, owner, deleteButton)

    override fun onTouchDown() {}

    override fun onTouchUp(x: Int, y: Int) {
        selection.onTouchUp(x, y)
        owner.listener?.onTextChanged(rootView, textView.text.toString(), textView.currentTextColor)
    }
}
