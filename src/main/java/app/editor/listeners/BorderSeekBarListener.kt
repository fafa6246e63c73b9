/*
 * Keeps the border slider at 0 or within 5–95, and when a drag ends it stores the size, selects
 * white if no color is set yet, and notifies the listener.
 */
package app.editor.listeners

import android.widget.SeekBar
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView

class BorderSeekBarListener(val view: BorderPickerView)
    : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Setting progress calls this method again with 0 or 95, which neither branch changes, so
        // the snap settles after one pass.
        if(progress < 5) seekBar.progress = 0
        if(progress > 95) seekBar.progress = 95
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if(view.colorValue == null) view.colorAdapter?.selectColor("#FFFFFF")
        view.borderSize = seekBar.progress
        view.listener?.onSizeChanged(view.borderSize)
    }
}
