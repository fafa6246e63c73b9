// Stand-in for the photo editor's bitmap helper that SaveImageTask calls: removeTransparency cuts a picture down
// to the bounds of its pixels that are not fully transparent.
package graphics;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {}

    public static Bitmap removeTransparency(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            source.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    bottom = y;
                }
            }
        }
        if (right < 0) return source;
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }
}
