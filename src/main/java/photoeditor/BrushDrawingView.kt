/*
 * A touch sequence builds currentPath. On release, the path is pushed together with a paint made
 * from the brush size and colour at that moment, so later brush changes leave finished strokes as
 * they were. Touches are handled only while brushDrawingMode is set.
 */
package photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Stack

/**
 * Freehand strokes over the image. Each finished stroke is reported with onViewAdded; undo/redo
 * move the last stroke between the drawn and the redo lists.
 */
class BrushDrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DrawingView<DrawnPath>(context, attrs) {

    /** Finished strokes, newest on top; undo moves the top one to [redoStack] (DrawingView's paths / redoPaths). */
    @JvmField
    val undoStack: Stack<DrawnPath> = paths
    @JvmField
    val redoStack: Stack<DrawnPath> = redoPaths
    /**
     * The stroke being drawn, or null between touches. It is drawn live with the current brush
     * settings.
     */
    private var currentPath: Path? = null
    @JvmField
    var listener: BrushViewChangeListener? = null
    /**
     * Default brush: 25 pixels wide, black.
     */
    private var size = 25f
    private var color = Color.BLACK

    val brushColor: Int get() = color
    val brushSize: Float get() = size

    var brushDrawingMode: Boolean = false
        set(value) {
            field = value
            visibility = VISIBLE
        }

    fun setBrushColor(color: Int) {
        this.color = color
    }

    /**
     * Only whole sizes are accepted. The value is stored as the float stroke width.
     */
    fun setBrushSize(size: Int) {
        this.size = size.toFloat()
    }

    fun setBrushViewChangeListener(listener: BrushViewChangeListener?) {
        this.listener = listener
    }

    /**
     * A new Paint is made on every call, so each stored stroke owns the settings it was finished
     * with.
     */
    private fun newPaint() = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = size
        color = this@BrushDrawingView.color
    }

    override fun onDraw(canvas: Canvas) {
        for (stroke in undoStack) canvas.drawPath(stroke.path, stroke.paint)
        currentPath?.let { canvas.drawPath(it, newPaint()) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch go on to whatever lies under this view.
        if (!brushDrawingMode) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Starting a new stroke drops the redo history.
                redoStack.clear()
                currentPath = Path().apply { moveTo(event.x, event.y) }
                listener?.onStartBrushDrawing()
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            // A cancelled gesture is kept as a stroke, just like a lifted finger.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath?.let {
                    it.lineTo(event.x, event.y)
                    undoStack.push(DrawnPath(it, newPaint()))
                    currentPath = null
                    listener?.onStopBrushDrawing()
                    listener?.onViewAdded(this)
                }
            }
        }
        // Redraws after every handled event, so the live path follows the finger.
        invalidate()
        return true
    }

    fun undo(): Boolean {
        if (!undoStack.empty()) {
            redoStack.push(undoStack.pop())
            invalidate()
            listener?.onViewRemoved(this)
        }
        // Returns whether strokes are left to undo, not whether this call undid one. With nothing
        // to undo, it returns false and fires no callback.
        return !undoStack.empty()
    }

    fun redo(): Boolean {
        if (!redoStack.empty()) {
            undoStack.push(redoStack.pop())
            invalidate()
            listener?.onViewAdded(this)
        }
        // Likewise, returns whether more strokes are left to redo.
        return !redoStack.empty()
    }
}

/** One finished stroke of a [BrushDrawingView]: its path and the paint it was drawn with. */
class DrawnPath(val path: Path, val paint: Paint)
