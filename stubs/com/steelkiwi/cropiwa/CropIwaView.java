// Stand-in for CropIwa's com.steelkiwi.cropiwa.CropIwaView (not served): a picture under an overlay with a crop
// area of the configured shape and aspect ratio. The picture can be moved and pinch-zoomed under the area;
// crop() cuts the area out of the picture, masks it with the shape and saves it to the given Uri.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.steelkiwi.cropiwa.config.ConfigChangeListener;
import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unlike the library's CropIwaView, which can let the user drag and resize the crop area, this
 * stub gives no way to move or resize it: the area is recomputed from the view size, crop scale
 * and aspect ratio on each draw, touch and crop.
 */
public class CropIwaView extends FrameLayout implements ConfigChangeListener {
    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig();
    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final RectF cropArea = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private boolean matrixReady;
    private float lastX;
    private float lastY;
    private CropSaveCompleteListener cropSaveCompleteListener;
    private ErrorListener errorListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        gridPaint.setStrokeWidth(1f);
        overlayConfig.addConfigChangeListener(this);
        imageConfig.addConfigChangeListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (imageConfig.isImageScaleEnabled()) {
                    scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrixReady = false;
        invalidate();
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        this.cropSaveCompleteListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onConfigChanged() {
        matrixReady = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrixReady = false;
    }

    /** The crop area: centred, cropScale of the view's smaller side along its longer edge, at the aspect ratio. */
    private void updateCropArea() {
        float w = getWidth();
        float h = getHeight();
        AspectRatio ratio = overlayConfig.getAspectRatio();
        float aspect = ratio == null ? 1f : ratio.getRatio();
        float areaWidth = w * overlayConfig.getCropScale();
        float areaHeight = areaWidth / aspect;
        if (areaHeight > h * overlayConfig.getCropScale()) {
            areaHeight = h * overlayConfig.getCropScale();
            areaWidth = areaHeight * aspect;
        }
        cropArea.set((w - areaWidth) / 2f, (h - areaHeight) / 2f, (w + areaWidth) / 2f, (h + areaHeight) / 2f);
    }

    private float coverScale() {
        return Math.max(cropArea.width() / bitmap.getWidth(), cropArea.height() / bitmap.getHeight());
    }

    private void ensureMatrix() {
        if (matrixReady || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateCropArea();
        float scale = coverScale();
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(cropArea.centerX() - bitmap.getWidth() * scale / 2f,
                cropArea.centerY() - bitmap.getHeight() * scale / 2f);
        matrixReady = true;
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float cover = coverScale();
        float target = Math.max(cover * imageConfig.getMinScale(),
                Math.min(cover * imageConfig.getMaxScale(), currentScale() * factor));
        float applied = target / currentScale();
        imageMatrix.postScale(applied, applied, focusX, focusY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        ensureMatrix();
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && imageConfig.isImageTranslationEnabled()) {
                    // Unlike CropIwa, which moves the picture back so it keeps covering the crop
                    // area after a gesture, this stub applies drags without any bound. The picture
                    // can therefore leave the area, and crop() then reports the area as out of the
                    // image.
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        ensureMatrix();
        updateCropArea();
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        overlayPaint.setColor(overlayConfig.getOverlayColor());
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        CropIwaShape shape = overlayConfig.getCropShape();
        borderPaint.setColor(overlayConfig.getBorderColor());
        if (shape != null) {
            shape.draw(canvas, cropArea, clearPaint, borderPaint);
        } else {
            canvas.drawRect(cropArea, clearPaint);
        }
        canvas.restoreToCount(layer);
        if (overlayConfig.shouldDrawGrid()) {
            gridPaint.setColor(overlayConfig.getBorderColor());
            for (int i = 1; i < 3; i++) {
                float x = cropArea.left + cropArea.width() * i / 3f;
                float y = cropArea.top + cropArea.height() * i / 3f;
                canvas.drawLine(x, cropArea.top, x, cropArea.bottom, gridPaint);
                canvas.drawLine(cropArea.left, y, cropArea.right, y, gridPaint);
            }
        }
    }

    /**
     * Cuts the crop area out of the picture on a worker thread and saves it; the listeners are called on the main
     * thread. A crop area that reaches outside the picture is an error.
     */
    public void crop(CropIwaSaveConfig saveConfig) {
        if (bitmap == null) {
            notifyError(new IllegalStateException("No image to crop"));
            return;
        }
        ensureMatrix();
        updateCropArea();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF inImage = new RectF(cropArea);
        inverse.mapRect(inImage);
        Rect region = new Rect();
        inImage.round(region);
        int tolerance = 2;
        if (region.isEmpty() || region.left < -tolerance || region.top < -tolerance
                || region.right > bitmap.getWidth() + tolerance || region.bottom > bitmap.getHeight() + tolerance) {
            notifyError(new IllegalArgumentException("Crop area is out of the image"));
            return;
        }
        region.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap source = bitmap;
        CropIwaShape shape = overlayConfig.getCropShape();
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, region.left, region.top, region.width(), region.height());
                if (shape != null) {
                    cropped = shape.getMaskPainter().applyMaskTo(cropped);
                }
                Uri dst = saveConfig.getDstUri();
                try (OutputStream out = "file".equals(dst.getScheme()) ? new FileOutputStream(dst.getPath())
                        : getContext().getContentResolver().openOutputStream(dst)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + dst);
                    }
                    cropped.compress(saveConfig.getCompressFormat(), saveConfig.getQuality(), out);
                }
                mainHandler.post(() -> {
                    if (cropSaveCompleteListener != null) {
                        cropSaveCompleteListener.onCroppedRegionSaved(dst);
                    }
                });
            } catch (IOException | RuntimeException e) {
                notifyError(e);
            }
        }, "cropiwa-crop").start();
    }

    private void notifyError(Throwable e) {
        mainHandler.post(() -> {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        });
    }

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }

    public interface ErrorListener {
        void onError(Throwable e);
    }
}
