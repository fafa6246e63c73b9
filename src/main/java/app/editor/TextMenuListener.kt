/*
 * Handles the text menu on the editor activity. Mode changes open the text input dialog or show
 * the font or color picker. A decor change redraws the selected text view with the new decor,
 * reusing the activity's selectedText and the pickers' current font and color.
 */
package app.editor

import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.TextMenuView
import com.obretia.minovan.ui.editor_gif.EditorGifActivity
import decor.FontDecor

class TextMenuListener(private val activity: EditorGifActivity) : TextMenuView.TextMenuListener {

    override fun onModeChanged(textMenuMode: TextMenuView.TextMenuMode) {
        when (textMenuMode) {
            // Other modes reach the empty else branch and do nothing.
            TextMenuView.TextMenuMode.EDIT -> {
                activity.openTextInputDialog()
            }
            TextMenuView.TextMenuMode.FONT -> {
                activity.findViewById<FontPickerView>(R.id.fontPickerView)!!.show2()
            }
            TextMenuView.TextMenuMode.COLOR -> {
                activity.findViewById<ColorPickerView>(R.id.colorPickerView)!!.show2()
            }
            else -> {}
        }
    }

    /**
     * Has no effect when no view is selected. Otherwise the font picker must hold a selected font,
     * or the !! throws.
     */
    override fun onDecorChanged(fontDecor: FontDecor) {
        val selectedRootView = activity.selectedRootView
        if (selectedRootView != null) {
            val selectedFont =  activity.findViewById<FontPickerView>(R.id.fontPickerView)?.selectedFont
            // The text comes from activity.selectedText, which the dialog dismiss listener sets,
            // so only the decor changes here.
            activity.imageEditor.updateTextView(selectedRootView,activity.selectedText,
                    activity.findViewById<FontPickerView>(R.id.fontPickerView).selectedFont!!.typeface,
                    activity.findViewById<ColorPickerView>(R.id.colorPickerView)!!.lastSelectedColor,
                    fontDecor, selectedFont!!.resId,selectedFont.isItalic)
        }
    }

}
