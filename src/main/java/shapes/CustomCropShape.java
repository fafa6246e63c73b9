/*
 * Draws a triangular crop shape for the cropiwa overlay. Its apex is at the top centre of the crop
 * bounds and its base runs along the bottom edge. The same path both clears the see-through area
 * and strokes the border, so the two always line up.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * The shape crop's triangle: apex at the top middle of the crop area, base along its bottom.
 */
public class CustomCropShape extends CropIwaShape {

    public CustomCropShape(CropIwaOverlayConfig config) {
        super(config);
    }

    /**
     * Built fresh on each draw from the bounds given, so it follows any resizing of the crop area.
     */
    private static Path outline(RectF bounds) {
        Path path = new Path();
        path.moveTo(bounds.centerX(), bounds.top);
        path.lineTo(bounds.right, bounds.bottom);
        path.lineTo(bounds.left, bounds.bottom);
        path.close();
        return path;
    }

    @Override
    protected void clearArea(Canvas canvas, RectF cropBounds, Paint clearPaint) {
        canvas.drawPath(outline(cropBounds), clearPaint);
    }

    @Override
    protected void drawBorders(Canvas canvas, RectF cropBounds, Paint paint) {
        canvas.drawPath(outline(cropBounds), paint);
    }
}
