/*
 * Both overrides rebuild the same star path from the crop bounds they are given, so the cleared
 * area and its border always line up, whatever size or aspect the crop box has.
 */
package cropshapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

/**
 * The shape crop's five-pointed star, filling the crop area (inner radius 0.38 of the outer).
 */
public class CropShape extends CropIwaShape {

    public CropShape(CropIwaOverlayConfig config) {
        super(config);
    }

    /**
     * Builds ten vertices 36 degrees apart, starting straight up (angle -π/2) and alternating
     * between the full radius and 0.38 of it. X is scaled by half the width and y by half the
     * height, so a non-square box stretches the star. For a 200×100 box centred at (100,50),
     * vertex 0 is (100,0) and vertex 1 is about (122,35).
     */
    private static Path outline(RectF bounds) {
        Path path = new Path();
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float rx = bounds.width() / 2f;
        float ry = bounds.height() / 2f;
        for (int i = 0; i < 10; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / 5;
            float scale = i % 2 == 0 ? 1f : 0.38f;
            float x = cx + (float) Math.cos(angle) * rx * scale;
            float y = cy + (float) Math.sin(angle) * ry * scale;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    protected void clearArea(Canvas canvas, RectF cropBounds, Paint clearPaint) {
        // The overlay passes in the paint, so this only decides the shape.
        canvas.drawPath(outline(cropBounds), clearPaint);
    }

    @Override
    protected void drawBorders(Canvas canvas, RectF cropBounds, Paint paint) {
        canvas.drawPath(outline(cropBounds), paint);
    }
}
