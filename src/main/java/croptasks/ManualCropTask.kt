package croptasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.obretia.minovan.ui.custom_views.ManualCroppingView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The manual (lasso) crop, run off the main thread: the outline drawn on [view] becomes a mask
 * (opaque magenta inside, transparent outside) the size of the view's bitmap. The bitmap and the
 * mask go to the crop listener's onPreviewUpdated on the main thread, which opens the adjust
 * screen; a failure goes to onCropError with [method].
 */
class ManualCropTask(
    val view: ManualCroppingView,
    val method: String,
    continuation: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        try {
            val source = view.sourceBitmap
            val outline = Path()
            view.points.forEachIndexed { i, point ->
                if (i == 0) outline.moveTo(point.x, point.y) else outline.lineTo(point.x, point.y)
            }
            outline.close()
            val mask = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val fill = Paint(Paint.ANTI_ALIAS_FLAG)
            fill.color = Color.MAGENTA
            fill.style = Paint.Style.FILL
            Canvas(mask).drawPath(outline, fill)
            view.post { view.cropListener?.onPreviewUpdated(source, mask) }
        } catch (e: Exception) {
            view.post { view.cropListener?.onCropError(e, method) }
        }
        return Unit
    }
}
