// Stand-in for CropIwa's com.steelkiwi.cropiwa.shape.CropIwaShape: the outline of the crop area. A shape fills its
// outline in clearArea (the view uses it to cut the hole in the overlay, the mask to keep the cropped pixels
// inside it) and strokes it in drawBorders.
package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;

public abstract class CropIwaShape implements ConfigChangeListener {
    protected final CropIwaOverlayConfig overlayConfig;

    public CropIwaShape(CropIwaOverlayConfig config) {
        this.overlayConfig = config;
        config.addConfigChangeListener(this);
    }

    protected abstract void clearArea(Canvas canvas, RectF cropBounds, Paint clearPaint);

    protected abstract void drawBorders(Canvas canvas, RectF cropBounds, Paint paint);

    public void draw(Canvas canvas, RectF cropBounds, Paint clearPaint, Paint borderPaint) {
        clearArea(canvas, cropBounds, clearPaint);
        drawBorders(canvas, cropBounds, borderPaint);
    }

    /** Keeps the pixels inside the shape's outline (drawn over the whole bitmap) and makes the rest transparent. */
    public CropIwaShapeMask getMaskPainter() {
        return croppedRegion -> {
            Bitmap result = croppedRegion.isMutable() && croppedRegion.getConfig() == Bitmap.Config.ARGB_8888
                    ? croppedRegion : croppedRegion.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap mask = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(Color.BLACK);
            clearArea(new Canvas(mask), new RectF(0, 0, result.getWidth(), result.getHeight()), fill);
            Paint in = new Paint();
            in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            new Canvas(result).drawBitmap(mask, 0, 0, in);
            mask.recycle();
            return result;
        };
    }

    @Override
    public void onConfigChanged() {
    }
}
