/*
 * Maps a raw scroll offset to a damped one. Up to the border's start distance the offset passes
 * through unchanged. Past it, a decelerating curve eases the excess into at most baseOffset extra,
 * and that cap is reached once the excess equals maxTension. The sign of the input is kept, and
 * its direction selects the border's positive or negative start.
 */
package app.image

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

class OverscrollTensionCalculator {

    var baseOffset = 0f
    var maxTension = 0f

    var negativeTension: TensionBorder? = null
    var positiveTension: TensionBorder? = null

    private val interpolator: Interpolator = DecelerateInterpolator(2f)

    var lastOffset = 0f
    var lastVelocity = 0f

    fun applyTension(offset: Float, border: TensionBorder?) : Float {
        val absOffset = Math.abs(offset)
        val multi = if(offset >= 0) 1f else -1f
        val isPositive = multi == 1f

        // The border argument must be non-null here.
        val tensionStart = if(isPositive) border!!.positiveTensionStart else border!!.negativeTensionStart

        if(absOffset < tensionStart) {
            return offset
        }

        // progress from 0 to tension max
        val localProgress = absOffset - tensionStart
        // max offset to return
        val limitProgress = tensionStart + baseOffset

        // With maxTension 0, every offset at or past the start lands here, so the division below
        // never divides by zero.
        if(absOffset >= maxTension + tensionStart) {
            return limitProgress * multi
        }
        // Example: baseOffset 100, maxTension 200, start 50, offset 150 gives 100/200 = 0.5, curve
        // 1 − 0.5⁴ = 0.9375, result 50 + 93.75 = 143.75.
        val interpolation = interpolator.getInterpolation(localProgress / maxTension) * baseOffset

        return (tensionStart + interpolation) * multi
    }

    class TensionBorder(negativeTensionStart: Float, positiveTensionStart: Float) {
        /**
         * A negative start is raised to 0, so tension can't begin before the origin.
         */
        val negativeTensionStart: Float = Math.max(negativeTensionStart, 0f)
        val positiveTensionStart: Float = Math.max(positiveTensionStart, 0f)

        override fun toString(): String {
            return "TensionBorder{" +
                    "negativeTensionStart=" + negativeTensionStart +
                    ", positiveTensionStart=" + positiveTensionStart +
                    '}'.toString()
        }
    }
}
