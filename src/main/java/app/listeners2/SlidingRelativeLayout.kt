/*
 * Slides the layout vertically with two translationY springs (stiffness 100, damping 0.7). The
 * enter spring moves it to 0, and the exit spring moves it 400 pixels down. viewShowing starts
 * false, so hide() is ignored until show2() has run once.
 */
package app.listeners2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

open class SlidingRelativeLayout constructor(context: Context?, attrs: AttributeSet?)
    : RelativeLayout(context, attrs)
{
    val enterSpring = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        setSpring(SpringForce().apply {
            setFinalPosition(0f)
            setStiffness(100f)
            setDampingRatio(0.7f)
        })
        // The view is made visible when the enter spring ends, cancelled or not.
        addEndListener(OnAnimationEndListener { _, _, _, _ ->
            setVisibility(View.VISIBLE)
        })
    }

    val exitSpring = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        setSpring(SpringForce().apply {
            setFinalPosition(400f)
            setStiffness(100f)
            setDampingRatio(0.7f)
        })
        // The view becomes GONE whenever the exit spring ends, even when cancelled.
        addEndListener(OnAnimationEndListener { _, _, _, _ ->
            setVisibility(View.GONE)
        })
    }

    var viewShowing = false

    open fun hide() {
        if (viewShowing) {
            viewShowing = false
            exitSpring.start()
        }
    }

    open fun show2() {
        if (!viewShowing) {
            viewShowing = true
            // Cancelling the exit spring fires its end listener, which sets GONE at once.
            // visibility is therefore set to VISIBLE only after the cancel, then the view slides
            // up from 400.
            exitSpring.cancel()
            setTranslationY(400f)
            visibility = View.VISIBLE
            enterSpring.start()
        }
    }
}
