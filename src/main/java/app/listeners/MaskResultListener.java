/*
 * Turns an ML Kit segmentation mask into an image, stores it on the application object next to the
 * source bitmap, and moves the cropping fragment on to its adjust step. The mask's float
 * confidences are read in buffer order into ARGB pixels. The result is scaled to the source
 * bitmap's size and stored, then the progress indicator is dismissed. openAdjustFragment is called
 * last, so both shared bitmaps are set before it runs.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.obretia.minovan.StickerApp;

import java.nio.ByteBuffer;

import app.listeners2.BaseStickerActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import kotlin.jvm.internal.Intrinsics;

public final class MaskResultListener implements OnSuccessListener<SegmentationMask> {
    public final CroppingFragment editor;
    public final Bitmap bitmap;

    public MaskResultListener(CroppingFragment target, Bitmap bitmap) {
        this.editor = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void onSuccess(SegmentationMask object) {
        ByteBuffer source;
        int next;
        CroppingFragment fragment = editor;
        Bitmap bitmap = this.bitmap;
        SegmentationMask mask = object;
        int i = CroppingFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        System.currentTimeMillis();
        Intrinsics.checkNotNullExpressionValue(mask, "res");
        ByteBuffer buffer = mask.buffer;
        Intrinsics.checkNotNullExpressionValue(buffer, "segment.buffer");
        int maskWidth = mask.width;
        int maskHeight = mask.height;
        int pixelCount = maskWidth * maskHeight;
        // One int per mask cell, e.g. a 256 by 256 mask gives 65536 entries; a mask of zero size
        // skips the loop.
        int[] colors = new int[pixelCount];
        // Each mask confidence becomes the alpha of a magenta pixel
        if (pixelCount > 0) {
            int index = 0;
            do {
                next = index + 1;
                source = buffer;
                // Each getFloat moves the buffer position forward four bytes, so cells are read in
                // order; a confidence of 0.5 gives alpha (int)127.5 = 127.
                colors[index] = Color.argb((int) (255.0f * source.getFloat()), 255, 0, 255);
                index = next;
                buffer = source;
            } while (next < pixelCount);
        }
        Bitmap maskBitmap = Bitmap.createBitmap(colors, maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(maskBitmap, "createBitmap(\n            colors, maskWidth, maskHeight, Bitmap.Config.ARGB_8888\n        )");
        StickerApp app = StickerApp.instance;
        Intrinsics.checkNotNull(app);
        // Filtering is off, so the scaled mask keeps hard cell edges; it has exactly the source
        // bitmap's width and height.
        app.cachedBitmap = Bitmap.createScaledBitmap(maskBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        StickerApp app2 = StickerApp.instance;
        Intrinsics.checkNotNull(app2);
        app2.placeholderBitmap = bitmap;
        BaseStickerActivity baseStickerActivity = fragment.cropActivity;
        if (baseStickerActivity != null) {
            baseStickerActivity.dismissProgress();
        }
        // Called only after both bitmaps are stored and the progress indicator is dismissed.
        fragment.openAdjustFragment();
    }
}
