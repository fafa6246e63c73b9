package app.home.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class PerInchSmoothScroller(context: Context) : LinearSmoothScroller(context) {
	override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
		// This is integer division, so at 420 dpi 1000/420 gives 2, not about 2.38.
		return (1000 / displayMetrics.densityDpi).toFloat()
	}
}
