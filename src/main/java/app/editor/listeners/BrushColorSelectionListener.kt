/*
 * Turns a tapped brush swatch string such as "#FF0000" into an ARGB color int, keeps it as the
 * brush picker's last color and forwards it to the listener.
 */
package app.editor.listeners

import android.graphics.Color
import com.obretia.minovan.ui.editor.custom_views.BorderColorAdapter
import com.obretia.minovan.ui.editor.custom_views.BrushPickerView

class BrushColorSelectionListener(val view: BrushPickerView)
    : BorderColorAdapter.ColorSelectedListener {
    
    override fun onColorSelected(color: String?) {
        val newColor = Color.parseColor(color)
        view.latsSelectedColor = newColor
        view.listener?.onColorSelected(newColor)
    }
}
