/*
 * Rectangle outline kept as bounds centered on the origin; draw shifts them to the given point and
 * widens them by the padding on every side.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class RectShape implements Shape {

    public Rect bounds;
    public int padding;
    public int width = 0;
    public int height = 0;

    public RectShape(int width, int height) {
        this.width = width;
        this.height = height;
        updateBounds();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // A zero width or height gives empty bounds, and nothing is drawn.
        if (!bounds.isEmpty()) {
            // Width 100, height 60 and padding 10, drawn at (200, 300), cover 140,260 to 260,340.
            canvas.drawRect(
                    bounds.left + x - padding,
                    bounds.top + y - padding,
                    bounds.right + x + padding,
                    bounds.bottom + y + padding,
                    paint);
        }
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void updateSize(Target box) {
        // Resizes on every call, with no autoResize flag, and fails the cast for a Target that is
        // not a ViewTarget.
        Rect rect = ((ViewTarget) box).getBounds();
        height = rect.height();
        width = rect.width();
        updateBounds();
    }

    /** Centers a width x height rectangle on the origin. */
    public final void updateBounds() {
        // Integer halving drops the odd pixel: width 101 gives -50 to 50.
        bounds = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }
}
