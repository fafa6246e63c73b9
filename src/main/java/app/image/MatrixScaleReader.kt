/*
 * Reads a matrix's X scale into one reused nine-float buffer; the matrix must be non-null.
 */
package app.image

import android.graphics.Matrix

class MatrixScaleReader {
    private val values = FloatArray(9)

    fun getScaleX(matrix: Matrix?): Float {
        matrix!!.getValues(values)
        return values[Matrix.MSCALE_X]
    }
}
