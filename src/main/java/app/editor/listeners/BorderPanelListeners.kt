package app.editor.listeners

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import com.obretia.minovan.R
import com.obretia.minovan.ui.editor.custom_views.BorderPickerView
import com.obretia.minovan.ui.editor.custom_views.DecorPickerView

/** The border picker's colour row: a tap opens the colour panel. */
class ColorContainerListener(val view: BorderPickerView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.findViewById<ImageButton>(R.id.color).callOnClick()
    }
}

/** Hides the border picker's main row once it has faded out. */
class MainAnimationListener(val view: BorderPickerView, val kind: Int) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (!view.mainVisible) {
            view.findViewById<LinearLayout>(R.id.mainContainer).visibility = View.GONE
        }
    }
}

/** Hides the border size panel once it has slid out. */
class SizeAnimationListener(val view: BorderPickerView, val kind: Int) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        if (!view.borderSizeVisible) {
            view.findViewById<LinearLayout>(R.id.borderSizeContainer).visibility = View.GONE
        }
    }
}

/** Hides a picker once it has slid out. */
class AnimationEndListener(val view: View, val kind: Int) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        view.visibility = View.GONE
    }
}

/** The decor picker's download button. */
class ViewClickDispatcher(val view: DecorPickerView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.onDownloadButtonClick(v)
    }
}
