/*
 * The mask is a bitmap the size of the source. Opaque pixels keep the photo and cleared pixels
 * drop it, because only the mask's alpha counts when it is applied. Each onDraw fits the shown
 * bitmap into the view and saves the inverse of that fit. onTouchEvent uses the inverse to turn
 * touch points into mask pixels, so strokes line up only after a first draw.
 */
package com.obretia.minovan.ui.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The adjust screen's canvas: shows the photo cut by its mask (the kept part), and lets the user
 * paint the mask: [PenMode.NONE] and [PenMode.ADD] paint parts back, [PenMode.ERASER] removes them.
 * [createCroppedBitmap] gives the photo with the mask applied. While [cachedBitmap] is set it is
 * shown instead (the preview).
 */
class AdjustCroppingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * NONE and ADD take the same branch in onTouchEvent; only ERASER clears.
     */
    enum class PenMode { NONE, ADD, ERASER }

    enum class Drawer { PEN }

    var penMode: PenMode = PenMode.NONE
    private var drawer: Drawer = Drawer.PEN
    private var paintStrokeColor: Int = Color.argb(128, 0, 160, 255)
    /**
     * Filled behind the photo on every draw, so it shows through removed parts.
     */
    private var baseColor: Int = Color.TRANSPARENT
    /**
     * Strokes are drawn on the mask, so this width is in photo pixels. A 50 px stroke on a photo
     * shown at half size looks 25 px wide.
     */
    private var mPaintStrokeWidth: Float = 50f

    fun setDrawer(drawer: Drawer) { this.drawer = drawer }
    fun setPaintStrokeColor(color: Int) { paintStrokeColor = color }
    fun setBaseColor(color: Int) { baseColor = color; invalidate() }
    fun setMPaintStrokeWidth(width: Float) { mPaintStrokeWidth = width }

    /**
     * Assigning this does not call invalidate, so the change shows at the next redraw.
     */
    @JvmField var cachedBitmap: Bitmap? = null

    private var sourceBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Both are rebuilt in onDraw. Until then inverseMatrix is the identity.
     */
    private val fitMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var lastX = 0f
    private var lastY = 0f

    fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap != null) setSourceBitmap(bitmap)
    }

    /**
     * The existing mask is kept when the sizes match, so a same-sized replacement keeps the user's
     * edits.
     */
    fun setSourceBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        val mask = maskBitmap
        // A new photo of another size starts fully kept.
        if (mask == null || mask.width != bitmap.width || mask.height != bitmap.height) {
            val full = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            // Fully opaque, so every pixel is kept.
            full.eraseColor(Color.MAGENTA)
            useMask(full)
        }
        invalidate()
    }

    fun setMaskBitmap(mask: Bitmap) {
        val source = sourceBitmap
        // Without a source yet, the mask stays as given, and a later source of another size
        // replaces it with a full mask.
        val sized = if (source != null && (mask.width != source.width || mask.height != source.height))
            Bitmap.createScaledBitmap(mask, source.width, source.height, true) else mask
        // The copy is mutable, which Canvas needs, and strokes then never touch the caller's
        // bitmap.
        useMask(sized.copy(Bitmap.Config.ARGB_8888, true))
        invalidate()
    }

    private fun useMask(mask: Bitmap) {
        maskBitmap = mask
        maskCanvas = Canvas(mask)
    }

    /** The photo with the mask applied: pixels outside the kept part are transparent. */
    fun createCroppedBitmap(): Bitmap? {
        val source = sourceBitmap ?: return null
        // A copy is made so the source stays whole and erased parts can be painted back.
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        val mask = maskBitmap ?: return result
        val paint = Paint()
        // DST_IN scales each photo pixel's alpha by the mask's alpha. 255 keeps it, 0 drops it,
        // and antialiased stroke edges give a soft edge.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        Canvas(result).drawBitmap(mask, 0f, 0f, paint)
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(baseColor)
        val shown = cachedBitmap ?: createCroppedBitmap() ?: return
        // For a 2000x1000 photo in a 1000x1000 view, the scale is 0.5 and the photo is centred at
        // y 250 to 750. A touch at (500, 500) maps back to (1000, 500).
        fitMatrix.setRectToRect(
            RectF(0f, 0f, shown.width.toFloat(), shown.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        fitMatrix.invert(inverseMatrix)
        canvas.drawBitmap(shown, fitMatrix, bitmapPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a mask the gesture is not taken.
        val canvas = maskCanvas ?: return false
        val point = floatArrayOf(event.x, event.y)
        inverseMatrix.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = point[0]
                lastY = point[1]
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val pen = Paint(Paint.ANTI_ALIAS_FLAG)
                pen.style = Paint.Style.STROKE
                pen.strokeCap = Paint.Cap.ROUND
                pen.strokeWidth = mPaintStrokeWidth
                if (penMode == PenMode.ERASER) {
                    // CLEAR zeroes alpha along the stroke, whatever the paint colour.
                    pen.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                } else {
                    pen.color = Color.MAGENTA
                }
                canvas.drawLine(lastX, lastY, point[0], point[1], pen)
                lastX = point[0]
                lastY = point[1]
                invalidate()
            }
        }
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true
    }
}
