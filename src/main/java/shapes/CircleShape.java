/*
 * Circle outline whose radius is half the larger side of the target's bounds, drawn centered on
 * the given point with the padding added to the radius.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

/**
 * Circle shape sized to the larger side of its target's bounds.
 */
public class CircleShape implements Shape {
    public int radius = 200;
    public int padding;
    public boolean autoResize = true;

    public CircleShape(Target box) {
        Rect bounds = ((ViewTarget) box).getBounds();
        // Bounds of 300 by 120 give a radius of 150 and a height of 300. Any Target that is not a
        // ViewTarget fails this cast.
        radius = Math.max(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public int getHeight() {
        return radius * 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        if (radius > 0) {
            canvas.drawCircle(x, y, radius + padding, paint);
        }
    }

    @Override
    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public void updateSize(Target box) {
        // With autoResize off, the radius keeps its last value.
        if (autoResize) {
            Rect bounds = ((ViewTarget) box).getBounds();
            radius = Math.max(bounds.width(), bounds.height()) / 2;
        }
    }
}
