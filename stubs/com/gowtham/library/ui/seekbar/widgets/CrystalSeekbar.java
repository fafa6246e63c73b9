// Stand-in for the gowtham video trimmer's com.gowtham.library.ui.seekbar.widgets.CrystalSeekbar: a bar with one
// thumb that shows the playback position. F is the position (the name the app's code uses), a() redraws it.
package com.gowtham.library.ui.seekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's CrystalSeekbar, which the user drags with its thumb and which reports value
 * changes to listeners, this stub handles no touches and has no listeners; it only draws F between
 * the bounds.
 */
public class CrystalSeekbar extends View {
    public float F;
    private float minValue;
    private float maxValue = 100f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(4f);
        thumbPaint.setColor(Color.WHITE);
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public void a() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float radius = getHeight() / 3f;
        canvas.drawLine(radius, y, getWidth() - radius, y, barPaint);
        float span = Math.max(1f, maxValue - minValue);
        float fraction = Math.max(0f, Math.min(1f, (F - minValue) / span));
        canvas.drawCircle(radius + fraction * (getWidth() - 2 * radius), y, radius, thumbPaint);
    }
}
