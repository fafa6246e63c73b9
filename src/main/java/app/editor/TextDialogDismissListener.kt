/*
 * Applies the text from the input dialog when the dialog closes. If a text view is selected on the
 * activity, that view is rewritten with the current font, color, decor and italic setting.
 * Otherwise a new text is added with font, color and italic only. Empty text changes nothing, but
 * the keyboard and menu steps after it still run.
 */
package app.editor

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView
import com.obretia.minovan.ui.editor_gif.EditorGifActivity

class TextDialogDismissListener(private val activity: EditorGifActivity,
                                private val editText: AppCompatEditText)
    : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        // Read once up front. The !! uses below throw if no font is selected and the text is not
        // empty.
        val selectedFont = activity.findViewById<FontPickerView>(R.id.fontPickerView)!!.selectedFont
        val text = editText.text.toString()
        if (text.isNotEmpty()) {
            val selectedRootView = activity.selectedRootView
            if (selectedRootView != null) {
                // Stored so that a later decor change can redraw this view with the same text.
                activity.selectedText = text
                activity.imageEditor.updateTextView(
                        selectedRootView,
                        text,
                        activity.findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                        activity.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                        activity.findViewById<TextMenuView>(R.id.textMenu)?.getSelectedDecor()!!,
                        activity.findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont?.resId,
                        selectedFont!!.isItalic)
            } else {
                // A new text gets no decor and no font resource id, unlike the update path above.
                activity.imageEditor.addText(selectedFont?.typeface,
                        text,
                        activity.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                        selectedFont!!.isItalic)
            }
        }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the current keyboard state rather than asking to hide it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        if (activity.selectedRootView == null) {
            // Menu 1 is shown only when nothing is selected. A selected view leaves the current
            // menu as it is.
            activity.showMenu(1)
        }
        // Puts the selected view back to full opacity. Nothing happens when no view is selected.
        activity.selectedRootView?.alpha=1F
    }

}
