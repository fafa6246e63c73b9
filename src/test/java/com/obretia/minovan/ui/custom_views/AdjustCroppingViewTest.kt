/*
 * Draws a red 100×100 photo under a mask that covers its left half (x 0–50). It checks what
 * createCroppedBitmap keeps before and after pen strokes sent as touch events. An eraser stroke
 * inside the mask clears pixels. A stroke with pen mode NONE outside the mask brings the photo
 * back there. Masked pixels that no stroke touched stay red.
 */
package com.obretia.minovan.ui.custom_views

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The adjust screen: the crop keeps the mask's part; erase removes, restore paints back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdjustCroppingViewTest {

    /**
     * Sends down at x, then move and up at x+5, all with the same timestamp: a 5-pixel horizontal
     * stroke at height y.
     */
    private fun stroke(view: AdjustCroppingView, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 5f, MotionEvent.ACTION_UP to 5f)) {
            view.onTouchEvent(MotionEvent.obtain(t, t, action, x + dx, y, 0))
        }
    }

    @Test
    fun maskCutsThePhotoAndThePenErasesAndRestores() {
        val view = AdjustCroppingView(RuntimeEnvironment.getApplication(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.RED)
        val mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        Canvas(mask).drawRect(0f, 0f, 50f, 100f, android.graphics.Paint().apply { color = Color.MAGENTA })
        view.setSourceBitmap(photo)
        view.setMaskBitmap(mask)
        // The stroke width is 10, and (22,50) lies on the eraser's own line between x 20 and 25.
        view.setMPaintStrokeWidth(10f)
        view.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))

        var crop = view.createCroppedBitmap()!!
        // (25,50) lies inside the magenta half and keeps the photo's red, while (75,50) lies
        // outside it and is fully transparent.
        assertEquals(Color.RED, crop.getPixel(25, 50))
        assertEquals(0, Color.alpha(crop.getPixel(75, 50)))

        view.penMode = AdjustCroppingView.PenMode.ERASER
        stroke(view, 20f, 50f)
        view.penMode = AdjustCroppingView.PenMode.NONE
        stroke(view, 75f, 50f)

        crop = view.createCroppedBitmap()!!
        assertEquals(0, Color.alpha(crop.getPixel(22, 50)))
        // (77,50) was transparent before, and after the NONE stroke from x 75 to 80 it is expected
        // to be red.
        assertEquals(Color.RED, crop.getPixel(77, 50))
        // (40,20) is inside the mask and was touched by neither stroke.
        assertEquals(Color.RED, crop.getPixel(40, 20))
    }
}
