// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.Segmentation. There is no model here: the subject is
// told from the background by colour. The background colour is the median of the image's border pixels; every
// pixel reachable from the border through pixels close to that colour (or transparent) is background (0), the
// rest foreground (1).
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class Segmentation {
    private static final int BACKGROUND_DISTANCE = 48;

    /**
     * The options are ignored, so stream mode and raw-size masks change nothing; the mask always
     * matches the bitmap's size.
     */
    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new Segmenter() {
            @Override
            public Task<SegmentationMask> process(InputImage image) {
                try {
                    // Segments on the calling thread, returns an already finished Task and never
                    // applies the image's rotation, whereas ML Kit works in the background on the
                    // upright image.
                    return Tasks.forResult(segment(image.getBitmapInternal()));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    static SegmentationMask segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = borderMedian(pixels, width, height);

        boolean[] isBackground = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int head = 0;
        int tail = 0;
        for (int x = 0; x < width; x++) {
            tail = seed(x, pixels, background, isBackground, queue, tail);
            tail = seed((height - 1) * width + x, pixels, background, isBackground, queue, tail);
        }
        for (int y = 0; y < height; y++) {
            tail = seed(y * width, pixels, background, isBackground, queue, tail);
            tail = seed(y * width + width - 1, pixels, background, isBackground, queue, tail);
        }
        while (head < tail) {
            int index = queue[head++];
            int x = index % width;
            int y = index / width;
            if (x > 0) tail = seed(index - 1, pixels, background, isBackground, queue, tail);
            if (x < width - 1) tail = seed(index + 1, pixels, background, isBackground, queue, tail);
            if (y > 0) tail = seed(index - width, pixels, background, isBackground, queue, tail);
            if (y < height - 1) tail = seed(index + width, pixels, background, isBackground, queue, tail);
        }

        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (boolean bg : isBackground) {
            // Every confidence is exactly 0 or 1 here; ML Kit's masks hold graded values between.
            buffer.putFloat(bg ? 0f : 1f);
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }

    private static int seed(int index, int[] pixels, int background, boolean[] isBackground, int[] queue, int tail) {
        if (!isBackground[index] && looksLikeBackground(pixels[index], background)) {
            isBackground[index] = true;
            queue[tail++] = index;
        }
        return tail;
    }

    private static boolean looksLikeBackground(int pixel, int background) {
        if (Color.alpha(pixel) < 32) {
            return true;
        }
        int dr = Color.red(pixel) - Color.red(background);
        int dg = Color.green(pixel) - Color.green(background);
        int db = Color.blue(pixel) - Color.blue(background);
        return dr * dr + dg * dg + db * db <= BACKGROUND_DISTANCE * BACKGROUND_DISTANCE;
    }

    private static int borderMedian(int[] pixels, int width, int height) {
        int count = 2 * width + 2 * height;
        int[] r = new int[count];
        int[] g = new int[count];
        int[] b = new int[count];
        int n = 0;
        for (int x = 0; x < width; x++) {
            for (int index : new int[]{x, (height - 1) * width + x}) {
                r[n] = Color.red(pixels[index]);
                g[n] = Color.green(pixels[index]);
                b[n++] = Color.blue(pixels[index]);
            }
        }
        for (int y = 0; y < height; y++) {
            for (int index : new int[]{y * width, y * width + width - 1}) {
                r[n] = Color.red(pixels[index]);
                g[n] = Color.green(pixels[index]);
                b[n++] = Color.blue(pixels[index]);
            }
        }
        Arrays.sort(r, 0, n);
        Arrays.sort(g, 0, n);
        Arrays.sort(b, 0, n);
        return Color.rgb(r[n / 2], g[n / 2], b[n / 2]);
    }
}
