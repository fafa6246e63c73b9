/*
 * Stores a tapped font as the picker's current selection before notifying the listener, so the
 * listener reads the new font from selectedFont.
 */
package app.editor.listeners

import com.obretia.minovan.models.local.FontModel
import com.obretia.minovan.ui.editor.custom_views.FontPickerView
import com.obretia.minovan.ui.editor.custom_views.FontSelectorAdapter

class FontSelectionListener(val view: FontPickerView) 
: FontSelectorAdapter.FontItemListener {

    override fun onFontClick(font: FontModel) {
        view.selectedFont = font
        view.listener?.onFontSelected(font)
    }
}
