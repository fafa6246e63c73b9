/*
 * Scrolls at a per-pixel time set by screen density.
 */
package app.search.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

// Speed per pixel is 1000 / DPI, computed with integer division
class SlowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    /**
     * At 160 dpi, 1000/160 truncates to 6, giving 6 ms per pixel; at 480 dpi it gives 2.
     */
    protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        (MILLISECONDS_PER_INCH / displayMetrics.densityDpi).toFloat()

    companion object {
        private const val MILLISECONDS_PER_INCH = 1000
    }
}
