/*
 * Applies each crop shape's mask painter to a blue 100×100 bitmap, then samples points inside and
 * outside the shape's outline.
 */
package cropshapes

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shapes.CustomCropShape

/** The shape crop's star and triangle keep the pixels inside their outline only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropShapeTest {
    private fun photo() = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

    @Test
    fun starAndTriangleCutTheirOutlines() {
        val star = CropShape(CropIwaOverlayConfig()).maskPainter.applyMaskTo(photo())
        // The centre and the top point (50,5) stay blue, while the corner (3,3) and (50,95),
        // between the star's lower points, become transparent.
        assertEquals(Color.BLUE, star.getPixel(50, 50))
        assertEquals(Color.BLUE, star.getPixel(50, 5))
        assertEquals(0, Color.alpha(star.getPixel(3, 3)))
        assertEquals(0, Color.alpha(star.getPixel(50, 95)))

        val triangle = CustomCropShape(CropIwaOverlayConfig()).maskPainter.applyMaskTo(photo())
        // The triangle keeps the middle of its base near the bottom, at (50,90), and clears both
        // top corners.
        assertEquals(Color.BLUE, triangle.getPixel(50, 90))
        assertEquals(0, Color.alpha(triangle.getPixel(5, 10)))
        assertEquals(0, Color.alpha(triangle.getPixel(95, 10)))
    }
}
