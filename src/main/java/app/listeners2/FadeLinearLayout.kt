/*
 * Fades the layout in and out with alpha springs (stiffness 200, damping 0.75). viewShowing guards
 * both calls, so repeated show or hide calls do nothing. It starts false, so hide() does nothing
 * before the first show(), and the first show() fades in from alpha 0 even if the view was already
 * visible.
 */
package app.listeners2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

open class FadeLinearLayout constructor(context: Context?, attrs: AttributeSet?)
    : LinearLayout(context, attrs)
{
    var viewShowing: Boolean = false

    /**
     * Kept so that show() can stop a fade-out that is still running.
     */
    private var hideSpring: SpringAnimation? = null

    fun hide() {
        if (viewShowing) {
            viewShowing = false

            val spring = SpringAnimation(this, DynamicAnimation.ALPHA).apply {
                setSpring(SpringForce().apply {
                    setFinalPosition(0f)
                    setStiffness(200f)
                    setDampingRatio(0.75f)
                })
                // GONE is set only when the fade-out finishes without being cancelled. A show()
                // that interrupts it therefore leaves the view visible.
                addEndListener(OnAnimationEndListener { _, canceled, _, _ -> if (!canceled) setVisibility(View.GONE) })
            }
            hideSpring = spring
            spring.start()
        }
    }

    fun show() {
        if (!viewShowing) {
            // Cancelling the pending fade-out first stops its end listener from hiding the view
            // after it reappears.
            hideSpring?.cancel()
            hideSpring = null
            alpha = 0f
            visibility = View.VISIBLE
            viewShowing = true

            val spring = SpringAnimation(this, DynamicAnimation.ALPHA).apply {
                setSpring(SpringForce().apply {
                    setFinalPosition(1f)
                    setStiffness(200f)
                    setDampingRatio(0.75f)
                })
            }
            spring.start()
        }
    }
}
