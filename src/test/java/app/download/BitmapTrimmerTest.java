/*
 * Robolectric test of BitmapTrimmer.findFirstPoint, which finds the first non-transparent pixel
 * scanning rows from the top.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapTrimmerTest {
    @Test
    public void firstPointIsTopmostThenLeftmostOpaquePixel() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(12, 5, Color.RED);
        bitmap.setPixel(3, 7, Color.RED);
        BitmapTrimmer trimmer = new BitmapTrimmer(RuntimeEnvironment.getApplication(), bitmap);
        // Pixel (12,5) is on a higher row than (3,7), so it comes first even though its x is
        // larger.
        assertEquals(new Point(12, 5), trimmer.findFirstPoint(bitmap));
        // A bitmap with no opaque pixel gives (0,0).
        assertEquals(new Point(0, 0), trimmer.findFirstPoint(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }
}
