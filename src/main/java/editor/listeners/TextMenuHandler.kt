/*
 * Reacts to the text menu. Edit mode opens the text editor, font and color modes open their picker
 * views, and other modes are ignored. A decor change re-renders the active text view, if there is
 * one, using the stored active text, the picked font and color and the new decor. When no view is
 * active, nothing changes.
 */
package editor.listeners

import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.EditorActivity
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView
import decor.FontDecor

class TextMenuHandler(private val editor: EditorActivity) : TextMenuView.TextMenuListener {
    override fun onModeChanged(mode: TextMenuView.TextMenuMode) {
        when (mode) {
            TextMenuView.TextMenuMode.EDIT -> {
                editor.showTextEditor()
            }
            TextMenuView.TextMenuMode.FONT -> {
                editor.findViewById<FontPickerView>(R.id.fontPickerView)!!.show2()
            }
            TextMenuView.TextMenuMode.COLOR -> {
                editor.findViewById<ColorPickerView>(R.id.colorPickerView)!!.show2()
            }
            else -> return
        }
    }

    override fun onDecorChanged(fontDecor: FontDecor) {
        editor.activeView?.let {
            // This font's resource id and italic flag feed the update, alongside the typeface read
            // again from the picker.
            val font =  editor.findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont
            editor.editorManager!!.updateTextView(
                rootView = it,
                text = editor.activeText,
                font = editor.findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                color = editor.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                selectedFontDecor = fontDecor,
                selectedResourceId = font!!.resId,
                makeSpace = font.isItalic
            )
        }
    }
}
