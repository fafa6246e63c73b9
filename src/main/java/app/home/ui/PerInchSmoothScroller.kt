package app.home.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class PerInchSmoothScroller(context: Context) : LinearSmoothScroller(context) {
	override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
		// This is float division, so at 420 dpi 1000/420 gives about 2.38.
		return 1000f / displayMetrics.densityDpi
	}
}
