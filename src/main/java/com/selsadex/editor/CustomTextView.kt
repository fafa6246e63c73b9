/*
 * Draws one line of text with an optional stepped 3D shadow or a stroked outline, and uses normal
 * TextView drawing when neither size is positive. Sizes and colours come from styled attributes
 * and from setters that redraw; the shadow path wins and clears the outline. Both custom paths
 * draw at the left padding on a vertically centred baseline, with the fill pass last so it sits on
 * top.
 */
package com.selsadex.editor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obretia.minovan.R
import strings.TextFormatter

class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Exposed as a plain Java field; writing it directly skips the invalidate that the matching
     * setter performs.
     */
    @JvmField
    var outlineSize: Int = 0
    @JvmField
    var outlineColor: Int = 0
    @JvmField
    var textColor: Int = 0
    @JvmField
    var shadow3DColor: Int = 0
    @JvmField
    var shadow3DSize: Int = 0

    @JvmField
    var addSpace: Boolean = false

    init {
        setAttributes(attrs)
    }

    private fun getDrawX(): Float {
        return paddingLeft.toFloat()
    }

    private fun setAttributes(attrs: AttributeSet?) {
        outlineSize = 0
        outlineColor = 0
        // Seeds textColor from the colour the base class already applied, since drawFillText
        // paints with this field rather than the view's colour state.
        textColor = currentTextColor

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)

            if (array.hasValue(2)) {
                outlineSize = array.getDimension(2, 0f).toInt()
            }

            if (array.hasValue(1)) {
                outlineColor = array.getColor(1, 0)
            }

            if (array.hasValue(0)) {
                addSpace = array.getBoolean(0, false)
            }

            if (array.hasValue(4)) {
                shadow3DSize = array.getDimension(4, 0f).toInt()
            }

            if (array.hasValue(3)) {
                shadow3DColor = array.getColor(3, 0)
            }

            array.recycle()
        }
    }

    fun drawFillText(canvas: Canvas) {
        val textPaint2 = Paint(this.paint)
        textPaint2.style = Paint.Style.FILL
        textPaint2.strokeWidth = 0f
        textPaint2.color = this.textColor
        canvas.drawText(this.text.toString(), getDrawX(), getBaselineY(canvas), textPaint2)
    }

    fun getBaselineY(canvas: Canvas): Float {
        val paint: Paint = this.paint
        var y = (canvas.height / 2).toFloat()
        // ascent is negative, so this moves the centre down by half the text height: for height
        // 100, ascent -30 and descent 10, y = 50 + 10 = 60.
        y = y - (paint.descent() + paint.ascent()) / 2.0f
        return y - paddingTop
    }

    override fun onDraw(canvas: Canvas) {
        if (this.shadow3DSize > 0) {
            setDrawingCacheEnabled(true)
            measure(0, 0)

            // Draw 3D shadow
            val paint: Paint = this.paint
            paint.color = this.shadow3DColor
            paint.flags = 65
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true

            // Each pass steps half a pixel left and down, so size 3 gives 6 copies and a final
            // offset of 3 pixels left and 3 down.
            val shadowPixelCount: Int = this.shadow3DSize * 2
            var shadowStartW = getDrawX()
            var shadowStartH = getBaselineY(canvas)
            var i = 1
            while (i <= shadowPixelCount) {
                shadowStartW -= 0.5f
                shadowStartH += 0.5f
                canvas.drawText(this.text.toString(), shadowStartW, shadowStartH, paint)
                i++
            }

            if (this.shadow3DSize > 0) {
                // Once a shadow is drawn the outline is cleared, so dropping the shadow size later
                // shows no outline until it is set again.
                this.outlineColor = Color.TRANSPARENT
                this.outlineSize = 0
            }
            canvas.drawText(this.text.toString(), shadowStartW, shadowStartH, paint)
            drawFillText(canvas)
        } else if (this.outlineSize > 0) {
            setDrawingCacheEnabled(true)
            measure(0, 0)

            val textPaint1 = Paint(this.paint)
            textPaint1.style = Paint.Style.FILL_AND_STROKE
            textPaint1.strokeWidth = this.outlineSize.toFloat()
            textPaint1.color = this.outlineColor
            canvas.drawText(this.text.toString(), getDrawX(), getBaselineY(canvas), textPaint1)
            drawFillText(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    fun setAddSpace(addSpace: Boolean?) {
        // Only redraws; the current text gains or loses its padding only when setText runs again.
        this.addSpace = addSpace!!
        invalidate()
    }

    fun setOutlineColor(color: Int) {
        this.outlineColor = color
        invalidate()
    }

    fun setOutlineSize(size: Int) {
        this.outlineSize = size
        invalidate()
    }

    fun setShadow3DColor(color: Int) {
        this.shadow3DColor = color
        invalidate()
    }

    fun setShadow3DSize(size: Int) {
        this.shadow3DSize = size
        invalidate()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // With addSpace on, the formatted text is padded with one space on each side.
        val newText = if (this.addSpace) " " + TextFormatter.format(text!!) + " " else text
        super.setText(newText, type)
    }

    override fun setTextColor(color: Int) {
        // Kept in sync because the custom draw paths read this field, not the view's colour.
        this.textColor = color
        super.setTextColor(color)
    }
}
