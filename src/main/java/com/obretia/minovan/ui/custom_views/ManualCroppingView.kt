/*
 * Shows an image over a checkerboard and lets the user trace a closed freehand outline on it, with
 * pinch zoom and a circular magnifier. Touches pass through dispatchTouchEvent into onTouch, which
 * picks a TouchMode. In crop mode one finger adds content-space points, and two fingers spread
 * more than 10px rescale matrix between 1 and 5 and store the scale in zoom. Each onDraw applies
 * matrix, saves the visible content rect in localSrc (which onTouch then uses to convert touches),
 * and smooths the points into quadratic curves. On the first draw the source bitmap is
 * cover-scaled to the view size, and lifting the finger closes the outline by repeating its first
 * point.
 */
package com.obretia.minovan.ui.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.obretia.minovan.R
import com.obretia.minovan.models.local.Point
import kotlin.math.max
import kotlin.math.sqrt
import app.download.AppUtils as DimensionUtils

class ManualCroppingView(private val context: Context, attrs: AttributeSet) : View(context, attrs),
    View.OnTouchListener {
    /**
     * Outline vertices in content coordinates (screen position divided by zoom plus the visible
     * rect's offset); replaced by a new empty list when crop mode is switched off.
     */
    @JvmField var points: ArrayList<Point>
    /**
     * Finger spacing when the second pointer went down; zoom moves divide the current spacing by
     * it to get the scale factor.
     */
    private var startDistance = 1f
    /**
     * Current scale of matrix, clamped to 1..5 during zoom moves; touch conversion, stroke width
     * and magnifier scale all use it.
     */
    @JvmField var zoom: Float = 1F
    private var touchMode = TouchMode.NONE
    /**
     * Transform applied to the canvas in onDraw; rebuilt from savedMatrix on every zoom move.
     */
    @JvmField val matrix = Matrix()
    /**
     * Inverse of matrix, recomputed only after a zoom move; dispatchTouchEvent maps incoming
     * touches through it.
     */
    @JvmField val inverse = Matrix()
    @JvmField val editorMatrix = Matrix()
    private val resultPath = Path()
    /**
     * Reusable two-element buffers for mapPoints, so no array is allocated per touch event.
     */
    @JvmField var tempDst: FloatArray = FloatArray(2)
    @JvmField var pt: FloatArray = FloatArray(2)
    /**
     * Snapshot of matrix at gesture start, so each zoom move scales from the same base instead of
     * compounding.
     */
    @JvmField val savedMatrix = Matrix()
    private val start = PointF()
    private val mid = PointF()
    private var showMagnifier = false
    private var tempPoint: Point? = null
    /**
     * Canvas clip bounds under matrix, captured in each onDraw; its left/top is the content-space
     * origin of the visible area.
     */
    private var localSrc: Rect = Rect()
    private var borderWidth = 0
    private var magnifierRadius = 0
    private var viewCenterX = 0
    private var viewCenterY = 0
    private var shader: BitmapShader? = null
    private val shaderMatrix = Matrix()
    private var backgroundPaint = Paint()
    private var checkerBoardPaint: Paint = Paint()
    @JvmField val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Constant multipliers applied to the touch point in the magnifier's shader matrix.
     */
    private val scaleX = 1f
    private val scaleY = 1f
    /**
     * Set by the first onDraw, once the source bitmap has been cover-scaled to the view size.
     */
    private var initialized = false
    /**
     * Only while true do single-finger moves add outline points and does lifting the finger close
     * the outline.
     */
    @JvmField var cropping = false
    private var pointerCoords: FloatArray? = null
    @JvmField var cropListener: CropListener? = null

    var srcResizedBitmap: Bitmap? = null

    @JvmField var sourceBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.wallpaper_13)

    /**
     * Sizes come from dpToPx: a 2dp lens border, a 40dp lens radius and a default lens centre at
     * 60dp, 60dp; the checkerboard shader repeats while the image shader clamps at its edges.
     */
    init {
        points = ArrayList()
        isFocusable = true
        isFocusableInTouchMode = true
        borderWidth = DimensionUtils.dpToPx(context, 2)
        magnifierRadius = DimensionUtils.dpToPx(context, 40)
        viewCenterX = DimensionUtils.dpToPx(context, 60)
        viewCenterY = DimensionUtils.dpToPx(context, 60)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = baseStrokeWidth
        strokePaint.color = Color.WHITE
        setOnTouchListener(this)
        points = ArrayList()

        val image = sourceBitmap
        shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        backgroundPaint.shader = shader
        matrix.setScale(1f, 1f)
        val checkerBoard =
            BitmapFactory.decodeResource(context.resources, R.drawable.tile_checker_board)
        val checkerBoardShader =
            BitmapShader(checkerBoard, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        checkerBoardPaint.shader = checkerBoardShader
    }

    /**
     * For fingers at (100,200) and (160,280) this gives sqrt(3600+6400) = 100.
     */
    fun pointerDistance(event: MotionEvent): Float {
        return if (event.pointerCount < 2) 0f else sqrt(
            (event.getX(
                0
            ) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(
                0
            ) - event.getY(1)) * (event.getY(0) - event.getY(1))
        )
    }

    /**
     * Sends the message to onCropMessage, then sourceBitmap and the same message to
     * onCropComplete; nothing happens when no listener is set.
     */
    fun notifyCropResult(message: String) {
        cropListener?.onCropMessage(message)
        cropListener?.onCropComplete(sourceBitmap, message)
    }

    /**
     * Maps the raw touch through inverse before the touch listener runs; onTouch maps it back
     * through matrix, so while inverse matches matrix onTouch sees screen coordinates.
     */
    public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        tempDst[0] = event.x
        tempDst[1] = event.y
        inverse.mapPoints(tempDst)
        event.setLocation(tempDst[0], tempDst[1])

        return super.dispatchTouchEvent(event)
    }

    /**
     * Scales the bitmap to fit inside the view with its aspect ratio kept, draws that new copy
     * centred and returns it; a 2000x1000 bitmap in a 1000x1000 view becomes 1000x500 drawn at y =
     * 250. A null bitmap throws at the !! access.
     */
    fun drawFitBitmap(canvas: Canvas, bitmap: Bitmap?, paint: Paint?): Bitmap {
        val transform = Matrix()
        transform.setRectToRect(
            RectF(
                0f,
                0f,
                bitmap!!.width.toFloat(),
                bitmap.height.toFloat(),
            ),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )

        val fitBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            transform,
            true
        )
        canvas.drawBitmap(
            fitBitmap, (width - fitBitmap.width) / 2f,
            (height - fitBitmap.height) / 2f, paint
        )
        return fitBitmap
    }


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawn before matrix is applied, so the checkerboard covers the screen and does not zoom.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), checkerBoardPaint)

        val viewWidth = width
        val viewHeight = height
        canvas.save()
        canvas.setMatrix(matrix)
        // These bounds lag one frame behind a zoom, because onTouch reads them before the next
        // draw refreshes them.
        canvas.getClipBounds(localSrc)

        // Cover scaling: the larger ratio fills the view and the overflow is cut evenly. A
        // 1000x1000 bitmap in a 1080x1920 view gives ratios 1.08 and 1.92, factor 1.92, a
        // 1920x1920 image at left -420, so 420px are cut on each side.
        if (!initialized) {
            initialized = true

            val bitmap = sourceBitmap
            val viewHeight = getHeight()
            val viewWidth = getWidth()
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            val scaleX = viewWidth.toFloat() / bitmapWidth
            val scaleY = viewHeight.toFloat() / bitmapHeight
            val scaleFactor = max(scaleX.toDouble(), scaleY.toDouble()).toFloat()

            val scaledWidth = bitmapWidth * scaleFactor
            val scaledHeight = bitmapHeight * scaleFactor

            val left = (viewWidth - scaledWidth) / 2f
            val top = (viewHeight - scaledHeight) / 2f

            val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

            val resized = Bitmap.createBitmap(viewWidth, viewHeight, bitmap.config)
            val c = Canvas(resized)
            c.drawBitmap(bitmap, null, targetRect, null)

            // Assign to sourceBitmap once
            sourceBitmap = resized

            // Update shader and paint once
            shader = BitmapShader(
                sourceBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
            backgroundPaint.shader = shader
        }

        // Once sourceBitmap matches the view size this draws it at scale 1 at the origin;
        // setBitmap leaves initialized true, so a later bitmap is only fitted, not cover-scaled.
        val resultBitmap = drawFitBitmap(
            canvas, sourceBitmap,
            null
        )
        srcResizedBitmap = resultBitmap

        // Each point after the first adds a curve with the previous point as control, ending at
        // the midpoint of the two; the last point then adds a curve to itself. Points
        // (0,0),(10,0),(10,10) give moveTo(0,0), quadTo(0,0,5,0), quadTo(10,0,10,5),
        // quadTo(10,5,10,10).
        resultPath.reset()
        var i = 0
        val size = points.size - 1
        var prevX = 0f
        var prevY = 0f
        while (i <= size) {
            val point = points[i]
            if (i == 0) {
                resultPath.moveTo(point.x, point.y)
            } else {
                resultPath.quadTo(
                    prevX,
                    prevY,
                    (point.x + prevX) / 2,
                    (point.y + prevY) / 2
                )
            }
            if (i > 0 && i == points.size - 1) {
                // Finish the curve at the last point
                resultPath.quadTo(
                    (point.x + prevX) / 2,
                    (point.y + prevY) / 2,
                    point.x,
                    point.y
                )
            }
            prevX = point.x
            prevY = point.y
            ++i
        }


        // The canvas scales the stroke back up, so dividing by zoom keeps it near 4px on screen;
        // at zoom 2 the width is 2.
        strokePaint.strokeWidth = baseStrokeWidth / zoom
        canvas.drawPath(resultPath, strokePaint)
        canvas.restore()


        // The magnifier appears only while a drawing touch is down and at least one move has set
        // tempPoint.
        if (touchMode == TouchMode.DRAW) {
            val path = resultPath

            if (showMagnifier && tempPoint != null) {
                val srcWidth = width
                val srcHeight = height

                // Off-screen copy of the content without matrix (checkerboard, fitted image and
                // outline), used as the lens's shader source.
                val src: Bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
                val localCanvas = Canvas(src)

                localCanvas.drawRect(
                    0f, 0f, width.toFloat(),
                    height.toFloat(), checkerBoardPaint
                )

                // This is the same object as strokePaint, so the 1.5x width stays on strokePaint
                // until the next frame sets it again before drawing the path.
                val resultPaint: Paint = strokePaint
                resultPaint.isAntiAlias = true
                resultPaint.strokeWidth = baseStrokeWidth / zoom * 1.5f

                drawFitBitmap(localCanvas, sourceBitmap, null)

                localCanvas.drawPath(path, resultPaint)

                shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                backgroundPaint.setShader(shader)

                // Converts the content point back to screen space, the reverse of the conversion
                // in onTouch.
                val x = (tempPoint!!.x - localSrc.left) * zoom
                val y = (tempPoint!!.y - localSrc.top) * zoom


                val position = Point()
                position.x = x
                position.y = y

                // The lens moves to the right edge when the finger is within 2.5 radii of the
                // top-left corner where it sits by default. With a 120px radius the box is 300px,
                // so a touch at (200,250) puts the centre at width - 120 - 10dp.
                if (position.x < (magnifierRadius * 2.5) && position.y < (magnifierRadius * 2.5)) {
                    // Change the magnifying glass position
                    viewCenterX = width - magnifierRadius - DimensionUtils.dpToPx(context, 10)
                } else {
                    viewCenterX = DimensionUtils.dpToPx(context, 60)
                }
                // Scales by 1.5 × zoom around the touch point in the off-screen image, then moves
                // that point onto the lens centre, so the lens shows the area under the finger
                // enlarged; the coordinates are truncated to whole pixels.
                shaderMatrix.reset()
                shaderMatrix.postScale(
                    1.5f * zoom, 1.5f * zoom,
                    (tempPoint!!.x.toInt()) * scaleX, (tempPoint!!.y.toInt()) * scaleY
                )
                shaderMatrix.postTranslate(
                    viewCenterX - (tempPoint!!.x.toInt()) * scaleX,
                    viewCenterY - (tempPoint!!.y.toInt()) * scaleY
                )
                shader!!.setLocalMatrix(shaderMatrix)

                val borderPaint = Paint()
                borderPaint.setColor(Color.WHITE)
                borderPaint.setStrokeWidth(borderWidth.toFloat())
                borderPaint.setStyle(Paint.Style.STROKE)

                val newPaint = Paint()
                newPaint.setColor(Color.WHITE)
                newPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1).toFloat())
                newPaint.setStyle(Paint.Style.STROKE)

                // Shader-filled lens first, then its white ring, then a 2dp circle marking the
                // touch point at the centre.
                canvas.drawCircle(
                    viewCenterX.toFloat(),
                    viewCenterY.toFloat(),
                    magnifierRadius.toFloat(),
                    backgroundPaint
                )
                canvas.drawCircle(
                    viewCenterX.toFloat(),
                    viewCenterY.toFloat(),
                    magnifierRadius.toFloat(),
                    borderPaint
                )
                canvas.drawCircle(
                    viewCenterX.toFloat(),
                    viewCenterY.toFloat(),
                    DimensionUtils.dpToPx(context, 2).toFloat(),
                    newPaint
                )
            }
        }
    }

    /**
     * Returns true for every event, so the view receives the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var xTouch = 0f
        var yTouch = 0f
        pt[0] = event.x
        pt[1] = event.y
        matrix.mapPoints(pt)
        event.setLocation(pt[0], pt[1])

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The saved matrix and start position are the base for the scale and pan of later
                // zoom moves.
                savedMatrix.set(matrix)
                start[event.x] = event.y
                pointerCoords = null
                // A first finger going down starts drawing; points are only added if cropping is
                // also true.
                if (touchMode == TouchMode.NONE) {
                    touchMode = TouchMode.DRAW
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                startDistance = pointerDistance(event)
                // Spacing of 10px or less leaves the mode unchanged, since startDistance becomes
                // the divisor for the scale factor; mid is the pinch centre.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix)
                    mid[(event.getX(0) + event.getX(1)) / 2] = (event.getY(0) + event.getY(1)) / 2
                    touchMode = TouchMode.ZOOM
                }

                pointerCoords = FloatArray(4)
                pointerCoords?.apply {
                    set(0, event.getX(0))
                    set(1, event.getX(1))
                    set(2, event.getY(0))
                    set(3, event.getY(1))
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting either finger ends the gesture, so the remaining finger does nothing
                // until every finger lifts and a new ACTION_DOWN arrives.
                touchMode = TouchMode.NONE
                pointerCoords = null
            }

            // If startDistance is 100 and newDist is 150, the factor is 1.5; a saved scale of 4
            // becomes 6, and the extra postScale of 5/6 clamps it to 5. The view then pans by the
            // first pointer's travel from start.
            MotionEvent.ACTION_MOVE -> if (touchMode == TouchMode.ZOOM) {
                val newDist = pointerDistance(event)
                if (newDist > 10f) {
                    val values = FloatArray(9)
                    matrix.set(savedMatrix)
                    val factor = newDist / startDistance
                    matrix.postScale(factor, factor, mid.x, mid.y)
                    matrix.getValues(values)
                    var newZoom = values[Matrix.MSCALE_X]
                    val newDataZoom = values[Matrix.MSCALE_Y]
                    // Set min zoom: 1
                    if (newZoom <= 1) {
                        newZoom = 1f
                        matrix.postScale(
                            newZoom / values[Matrix.MSCALE_X],
                            newZoom / newDataZoom,
                            mid.x,
                            mid.y
                        )
                    } else if (newZoom >= 5) {
                        newZoom = 5f
                        matrix.postScale(
                            newZoom / values[Matrix.MSCALE_X],
                            newZoom / newDataZoom,
                            mid.x,
                            mid.y
                        )
                    }
                    zoom = newZoom
                    val xDis = event.x - start.x
                    val yDis = event.y - start.y
                    matrix.postTranslate(xDis, yDis)
                    matrix.invert(inverse)
                }
                // A single point left by the first finger before the second arrived is dropped.
                if (points.size == 1) {
                    points.clear()
                }
                invalidate()
            } else if (cropping && touchMode == TouchMode.DRAW) {
                // Screen to content: at zoom 2 a touch at x 300 becomes 150, and with
                // localSrc.left at 150 the point's x is 300.
                xTouch = event.x / zoom
                yTouch = event.y / zoom
                xTouch += localSrc.left
                yTouch += localSrc.top
                tempPoint = Point()
                tempPoint!!.x = xTouch
                tempPoint!!.y = yTouch
                // A point is skipped only when both coordinates are under 10.
                if (xTouch >= 10 || yTouch >= 10) {
                    points.add(tempPoint!!)
                    showMagnifier = true
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> {
                if (cropping && touchMode == TouchMode.DRAW) {
                    // Appending a copy of the first point makes the smoothed path return to where
                    // it began.
                    if (cropping) {
                        val firstPoint = Point()
                        if (points.size > 0) {
                            firstPoint.x = points[0].x
                            firstPoint.y = points[0].y
                            points.add(firstPoint)
                            invalidate()
                        }
                    }
                    showMagnifier = false
                    invalidate()
                }
                touchMode = TouchMode.NONE
                pointerCoords = null
            }
        }
        return true
    }

    fun setBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        invalidate()
    }

    /**
     * Sets the flag only; setIsCropActive also clears the outline when switching off and notifies
     * the listener.
     */
    fun setCropping(cropping: Boolean) {
        this.cropping = cropping
    }

    /**
     * The listener receives onCropModeChanged on both activation and deactivation.
     */
    fun setIsCropActive(isCropActive: Boolean) {
        cropping = isCropActive
        if (!isCropActive) {
            // Start the drawing process from the beginning if user wants to crop again
            points = ArrayList<Point>()
            invalidate()
        }
        cropListener?.onCropModeChanged(isCropActive)
    }

    fun setOnCropChangeListener(crop: CropListener) {
        cropListener = crop
    }

    companion object {
        /**
         * Stroke width in pixels before it is divided by zoom.
         */
        private const val baseStrokeWidth = 4.0f
    }

    /**
     * NONE between gestures, DRAW for a single finger, ZOOM once two fingers are spread more than
     * 10px apart.
     */
    enum class TouchMode {
        NONE,
        ZOOM,
        DRAW
    }

    /**
     * Host callbacks; this class calls onCropMessage and onCropComplete from notifyCropResult, and
     * onCropModeChanged from setIsCropActive.
     */
    interface CropListener {
        fun onCropComplete(bitmap: Bitmap?, message: String)

        /** Called whenever crop mode is toggled. */
        fun onCropModeChanged(isCropActive: Boolean)

        fun onPreviewUpdated(cropped: Bitmap, mask: Bitmap)

        fun onCropMessage(message: String)

        fun onCropError(e: Exception?, message: String)
    }
}
