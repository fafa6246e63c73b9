/*
 * Interpolates between two matrices for animators by blending only their translation and X scale.
 * It then rebuilds a matrix with that scale on both axes, followed by the translation, so
 * rotation, skew and Y scale in the inputs are dropped. The start and end components are cached
 * and read again only when a different matrix object is passed. Each call returns the same
 * internal Matrix, so a result kept by the caller is overwritten by the next evaluate.
 */
package app.image

import android.animation.FloatEvaluator
import android.animation.TypeEvaluator
import android.graphics.Matrix

class MatrixTransformEvaluator : TypeEvaluator<Matrix> {
    private val matrix = Matrix()

    private var startMatrix: Matrix? = null
    private var endMatrix: Matrix? = null

    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var startScale = 0f
    private var endTranslationX = 0f
    private var endTranslationY = 0f
    private var endScale = 0f

    private val floatEvaluator = FloatEvaluator()

    override fun evaluate(time: Float, startValue: Matrix, endValue: Matrix): Matrix {
        // check if matrixes are the same
        if(startMatrix !== startValue || endMatrix !== endValue) {
            // get translation and scale components
            val values = FloatArray(9)
            
            startValue.getValues(values)
            startTranslationX = values[Matrix.MTRANS_X]
            startValue.getValues(values)
            startTranslationY = values[Matrix.MTRANS_Y]
            startValue.getValues(values)
            startScale = values[Matrix.MSCALE_X]
            endValue.getValues(values)
            endTranslationX = values[Matrix.MTRANS_X]
            endValue.getValues(values)
            endTranslationY = values[Matrix.MTRANS_Y]
            endValue.getValues(values)
            endScale = values[Matrix.MSCALE_X]

            startMatrix = startValue
            endMatrix = endValue
        }

        // Example: start scale 1 at (0,0), end scale 3 at (100,40), time 0.5 gives scale 2 and
        // translation (50,20).
        val translationX = floatEvaluator.evaluate(time, startTranslationX, endTranslationX)
        val translationY = floatEvaluator.evaluate(time, startTranslationY, endTranslationY)
        val scale = floatEvaluator.evaluate(time, startScale, endScale)

        // update matrix
        matrix.reset()
        // Scaling comes before translating, so the translation is applied in unscaled pixels.
        matrix.postScale(scale, scale)
        matrix.postTranslate(translationX, translationY)
        return matrix
    }
}
