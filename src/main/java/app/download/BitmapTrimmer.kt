/*
 * Crops a bitmap to the bounding box of its non-transparent pixels plus a 10-pixel margin, then
 * walks the shape's outline into a list of border points. trimWithBorder calls onStart on the
 * calling thread. It then runs trimTransparent followed by traceBorderPoints in a coroutine on
 * Dispatchers.Default, and delivers onSuccess or onError on the main thread. findNextPoint and
 * traceBorderPoints share the fields lastDirection and cancelled, and nothing resets lastDirection
 * between traces.
 */
package app.download

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapTrimmer(val context: Context, val bitmap: Bitmap) {
    val paint: Paint = Paint()
    /**
     * Last step taken, numbered like a 3x3 keypad: 1 up-left, 2 up, 3 up-right, 4 left, 6 right, 7
     * down-left, 8 down, 9 down-right, and 0 before any step; findNextPoint refuses the reverse
     * step, such as 9 right after 1.
     */
    var lastDirection = 0
    /**
     * traceBorderPoints checks this before adding each point and stops when it is true; it clears
     * the flag when it stops on cancellation or for lack of a candidate.
     */
    var cancelled = false

    interface TrimCallback {
        fun onStart()
        fun onSuccess(bitmap: Bitmap, points: MutableList<Point>)
        fun onError(e: Exception)
    }

    fun trimWithBorder(callback: TrimCallback): BitmapTrimmer {
        callback.onStart()
        GlobalScope.launch {
            try {
                // With padding 10, a 100x80 visible region becomes a 120x100 bitmap; a fully
                // transparent source gives null, and the original is traced instead.
                val trimmedBitmap = trimTransparent(this@BitmapTrimmer, bitmap, 10) ?: bitmap
                val points = traceBorderPoints(this@BitmapTrimmer, trimmedBitmap)
                withContext(Dispatchers.Main){
                    callback.onSuccess(trimmedBitmap, points)
                }
            } catch (e: Exception){
                withContext(Dispatchers.Main){
                    callback.onError(e)
                }
            }
        }
        return this
    }

    /**
     * Scans row by row, so the result is the top-most opaque pixel and the left-most within that
     * row; with no opaque pixel it returns Point(), which is (0, 0).
     */
    fun findFirstPoint(bitmap: Bitmap): Point {
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                val point = Point(x, y)
                Log.d("pointStart__", "$x, $y")
                if (isOpaque(point, bitmap)) {
                    return point
                }
            }
        }
        return Point()
    }

    /**
     * Checks the eight pixels radius steps away, clockwise from top-left. It takes the first that
     * is opaque, has a transparent pixel on at least one side along the ring so that it lies on an
     * edge, and is not the reverse of lastDirection. It records that direction, or returns null
     * when no pixel qualifies.
     */
    fun findNextPoint(point: Point, bitmap: Bitmap, radius: Int): Point? {
        val tl = Point(point.x - radius, point.y - radius)
        val tc = Point(point.x, point.y - radius)
        val tr = Point(point.x + radius, point.y - radius)
        val cl = Point(point.x - radius, point.y)
        val cr = Point(point.x + radius, point.y)
        val bl = Point(point.x - radius, point.y + radius)
        val bc = Point(point.x, point.y + radius)
        val br = Point(point.x + radius, point.y + radius)

        when {
            isOpaque(tl, bitmap) && (!isOpaque(tc, bitmap) || !isOpaque(cl, bitmap)) && lastDirection != 9 -> {
                lastDirection = 1
                return tl
            }
            isOpaque(tc, bitmap) && (!isOpaque(tl, bitmap) || !isOpaque(tr, bitmap)) && lastDirection != 8 -> {
                lastDirection = 2
                return tc
            }
            isOpaque(tr, bitmap) && (!isOpaque(tc, bitmap) || !isOpaque(cr, bitmap)) && lastDirection != 7 -> {
                lastDirection = 3
                return tr
            }
            isOpaque(cr, bitmap) && (!isOpaque(tr, bitmap) || !isOpaque(br, bitmap)) && lastDirection != 4 -> {
                lastDirection = 6
                return cr
            }
            isOpaque(br, bitmap) && (!isOpaque(cr, bitmap) || !isOpaque(bc, bitmap)) && lastDirection != 1 -> {
                lastDirection = 9
                return br
            }
            isOpaque(bc, bitmap) && (!isOpaque(bl, bitmap) || !isOpaque(br, bitmap)) && lastDirection != 2 -> {
                lastDirection = 8
                return bc
            }
            isOpaque(bl, bitmap) && (!isOpaque(cl, bitmap) || !isOpaque(bc, bitmap)) && lastDirection != 3 -> {
                lastDirection = 7
                return bl
            }
            isOpaque(cl, bitmap) && (!isOpaque(tl, bitmap) || !isOpaque(bl, bitmap)) && lastDirection != 6 -> {
                lastDirection = 4
                return cl
            }
        }
        return null
    }

    /**
     * Opaque means alpha of at least 50 out of 255. The mask is needed because shr keeps the sign:
     * 0x80FF0000 shifts to a negative value, and masking yields 128. Only negative coordinates are
     * screened; x or y at or past the width or height goes to getPixel, which throws.
     */
    fun isOpaque(point: Point, bitmap: Bitmap): Boolean {
        return point.x >= 0 && point.y >= 0 && bitmap.getPixel(point.x, point.y).shr(24).and(0x000000FF) >= 50
    }

    companion object {
        /**
         * Bounds every pixel with alpha above 0, a looser test than isOpaque. Pixels spanning x
         * 3..7 and y 2..4 give a 5x3 crop from (3, 2); with padding 10 it is drawn at (10, 10) on
         * a 25x23 bitmap.
         */
        fun trimTransparent(
            f: BitmapTrimmer,
            src: Bitmap,
            paddingInPixels: Int
        ): Bitmap? {
            var minx = src.width
            var miny = src.height
            var maxx = -1
            var maxy = -1
            for (y in 0 until src.height) {
                for (x in 0 until src.width) {
                    val alpha = src.getPixel(x, y).shr(24).and(0x000000FF)
                    if (alpha > 0) { // pixel is not 100% transparent
                        if (x < minx) minx = x
                        if (x > maxx) maxx = x
                        if (y < miny) miny = y
                        if (y > maxy) maxy = y
                    }
                }
            }
            return if (maxx < minx || maxy < miny) {
                null // Bitmap is entirely transparent
            } else {
                val bmpTrim: Bitmap = Bitmap.createBitmap(src, minx, miny, maxx - minx + 1, maxy - miny + 1)

                // Add padding if needed
                if (paddingInPixels <= 0) {
                    bmpTrim
                } else {
                    val bmpTrimPadded = Bitmap.createBitmap(
                        bmpTrim.width + paddingInPixels * 2,
                        bmpTrim.height + paddingInPixels * 2,
                        Bitmap.Config.ARGB_8888
                    )
                    val c = Canvas(bmpTrimPadded)
                    c.drawBitmap(
                        bmpTrim,
                        paddingInPixels.toFloat(),
                        paddingInPixels.toFloat(),
                        null
                    )
                    bmpTrimPadded
                }

            }
        }

        // Throws when the system reports low memory while tracing.
        fun traceBorderPoints(f: BitmapTrimmer, bitmap: Bitmap): MutableList<Point> {
            val points = mutableListOf<Point>()
            val pointStart = f.findFirstPoint(bitmap)
            points.add(pointStart)
            do {
                val activityManager = f.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                val memoryInfo = ActivityManager.MemoryInfo()
                if(activityManager != null){
                    activityManager.getMemoryInfo(memoryInfo)
                } else {
                    // No ActivityManager counts as low memory, so the trace throws at once.
                    memoryInfo.lowMemory = true
                }
                if(memoryInfo.lowMemory){
                    throw Exception("Out of memory")
                }
                // Tries radius 1, then 2, then 3, widening when a ring gives no candidate or a
                // point already listed; a radius-3 repeat is still taken.
                var point = f.findNextPoint(points[points.size - 1], bitmap, 1)
                if(point == null || points.contains(point)){
                    point = f.findNextPoint(points[points.size - 1], bitmap, 2)
                }
                if(point == null || points.contains(point)){
                    point = f.findNextPoint(points[points.size - 1], bitmap, 3)
                }
                if(point == null){
                    f.cancelled = false
                    break
                } else {
                    if(!f.cancelled){
                        if(!points.contains(point)){
                            points.add(point)
                        } else {
                            // A repeat is stored shifted by 5 on both axes, so (12, 30) becomes
                            // (17, 35), and the next step starts from there.
                            points.add(Point(point.x+5, point.y+5))
                        }
                    } else {
                        f.cancelled = false
                        break
                    }
                }
            }while (pointStart != point);
            return points
        }
    }
}
