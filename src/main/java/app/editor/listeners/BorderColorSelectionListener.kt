/*
 * Applies a swatch choice to the border picker: "cancel" clears the color to null, any other value
 * becomes the color, and the picker's listener is told.
 */
package app.editor.listeners

import android.widget.SeekBar
import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.custom_views.BorderColorAdapter
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView

class BorderColorSelectionListener(val view: BorderPickerView) 
: BorderColorAdapter.ColorSelectedListener {

    override fun onColorSelected(color: String?) {
        view.colorValue = if(color == "cancel") null else color
        view.listener?.onColorChanged(view.colorValue)

        // When a real color is set while the slider reads 10 or less, the size, the slider and the
        // listener all move to the maximum border size.
        if(view.colorValue != null && view.findViewById<SeekBar>(R.id.seek_bar).progress <= 10) {
            view.borderSize = view.maxBorderSize
            view.findViewById<SeekBar>(R.id.seek_bar).progress = view.borderSize
            view.listener?.onSizeChanged(view.borderSize)
        }
    }
}
