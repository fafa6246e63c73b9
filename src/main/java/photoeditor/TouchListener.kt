/*
 * Drags a view with one finger using raw screen coordinates. When multi-touch is on, it also
 * scales and rotates the view from the distance and angle between two fingers. A down event resets
 * the gesture state and brings the view to the front. A second finger records the start span,
 * angle, scale and rotation, and later moves are measured against these. A touch counts as a tap
 * only if it never dragged past 8 pixels and never had a second finger. Only then does
 * callback.onTouchUp get the position within the view.
 */
package photoeditor

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.selsadex.editor.ImageEditorView
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves a view placed on the editor with one finger, and scales and rotates it with two
 * (when multi-touch is on). A touch that ends without moving is reported to [callback].
 */
class TouchListener(
    val context: Context,
    val deleteView: View?,
    val parentView: ImageEditorView,
    val photoEditImageView: ImageView,
    val isMultiTouchEnabled: Boolean,
    val listener: PhotoEditorListener?,
    val brushDrawingView: BrushDrawingView?,
) : View.OnTouchListener {

    interface TouchCallback {
        fun onTouchDown()
        fun onTouchUp(x: Int, y: Int)
    }

    /**
     * Told of every down and of each tap; it may be null, and then nothing is reported.
     */
    var callback: TouchCallback? = null

    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set by a drag past the threshold or by a second finger; once true, the touch cannot end as a
     * tap.
     */
    private var moved = false
    /**
     * Zero means no two-finger gesture is active, and it also guards the division when the scale
     * is worked out.
     */
    private var startSpan = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                moved = false
                callback?.onTouchDown()
                (view.tag as? ViewType)?.let { listener?.onStartViewChange(it) }
                view.bringToFront()
            }
            // Only the arrival of exactly the second finger starts scaling, so a third finger does
            // not reset the start values.
            MotionEvent.ACTION_POINTER_DOWN -> if (isMultiTouchEnabled && event.pointerCount == 2) {
                startSpan = span(event)
                startAngle = angle(event)
                startScale = view.scaleX
                startRotation = view.rotation
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isMultiTouchEnabled && event.pointerCount >= 2 && startSpan > 0f) {
                    // Scale is relative to the start. Fingers 100 px apart at the start and 150 px
                    // apart now, with a start scale of 1, give 1.5. The result is held between 0.3
                    // and 8.
                    val scale = (startScale * span(event) / startSpan).coerceIn(0.3f, 8f)
                    view.scaleX = scale
                    view.scaleY = scale
                    // Rotation adds the change in the finger angle since the start, in degrees, to
                    // the view's rotation at that time.
                    view.rotation = startRotation + angle(event) - startAngle
                } else if (event.pointerCount == 1) {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // lastX and lastY advance only when a move is applied, so small moves add up.
                    // For example, 5 px and then another 5 px gives 10, which is over 8 and starts
                    // the drag. After that, every change is applied.
                    if (moved || hypot(dx, dy) > 8f) {
                        moved = true
                        view.translationX += dx
                        view.translationY += dy
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                }
            }
            // Clearing the span ends scaling, so later one-finger moves go back to dragging.
            MotionEvent.ACTION_POINTER_UP -> startSpan = 0f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancelled touch never counts as a tap, even without movement.
                if (!moved && event.actionMasked == MotionEvent.ACTION_UP) {
                    callback?.onTouchUp(event.x.toInt(), event.y.toInt())
                }
                (view.tag as? ViewType)?.let { listener?.onStopViewChange(it) }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true
    }

    /**
     * Distance between the first two pointers, in view coordinates.
     */
    private fun span(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * Direction from pointer 0 to pointer 1, in degrees from the x axis.
     */
    private fun angle(event: MotionEvent): Float = Math.toDegrees(
        atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
    ).toFloat()
}
