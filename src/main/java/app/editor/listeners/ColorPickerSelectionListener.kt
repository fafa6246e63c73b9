/*
 * Parses a tapped swatch string into an ARGB int, records it as the color picker's last color,
 * then passes the same int to the picker's listener.
 */
package app.editor.listeners

import android.graphics.Color
import com.obretia.minovan.ui.editor.custom_views.BorderColorAdapter
import com.obretia.minovan.ui.editor.custom_views.ColorPickerView

class ColorPickerSelectionListener(val view: ColorPickerView) :
    BorderColorAdapter.ColorSelectedListener {

    override fun onColorSelected(color: String?) {
        val newColor = Color.parseColor(color)
        view.lastSelectedColor = newColor
        view.listener?.onColorSelected(newColor)
    }
}
