/*
 * Applies the typed text to the editor when the text-entry dialog closes. A non-empty entry either
 * rewrites the active text view or adds a new text item. Both paths use the font from the font
 * picker and the last color from the color picker, and an update also takes the decor selected in
 * the text menu. The soft keyboard is then toggled, the menu falls back to default mode when no
 * view is active, and any active view is made fully opaque again.
 */
package editor.listeners

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.obretia.minovan.R
import com.obretia.minovan.models.local.FontModel
import com.obretia.minovan.ui.editor.EditorActivity
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView

class EditTextDismissListener(val editor: EditorActivity, val editText: AppCompatEditText) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // The font is read once here, and its italic flag is reused in both branches.
        val selectedFont: FontModel? =
            editor.findViewById<FontPickerView>(R.id.fontPickerView)!!.selectedFont
        val asset = editText.text.toString()
        // Empty text changes no view, so only the keyboard and menu steps below run.
        if (asset.isNotEmpty()) {
            if (editor.activeView != null) {
                editor.activeText = asset
                editor.editorManager!!.updateTextView(
                    rootView = editor.activeView!!,
                    text = asset,
                    font = editor.findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                    color = editor.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                    selectedFontDecor = editor.findViewById<TextMenuView>(R.id.textMenu)?.getSelectedDecor()!!,
                    selectedResourceId = editor.findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont?.resId,
                    makeSpace = selectedFont!!.isItalic
                )
            } else {
                editor.editorManager!!.addText(
                    font = selectedFont?.typeface,
                    text = asset, colorCode = editor.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                    withSpace = selectedFont!!.isItalic
                )
            }
        }

        val inputMethodManager =
            editor.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        // The menu falls back to default mode only when there is no active view, so an updated
        // view keeps its current mode.
        if (editor.activeView == null) {
            editor.switchMenu(editor.modeDefault)
        }
        editor.activeView?.alpha = 1f
    }
}
