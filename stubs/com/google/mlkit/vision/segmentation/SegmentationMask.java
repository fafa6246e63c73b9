// Stand-in for ML Kit's com.google.mlkit.vision.segmentation.SegmentationMask: width*height float confidences
// (0 = background, 1 = foreground), one per pixel, row by row.
package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;

public class SegmentationMask {
    public final ByteBuffer buffer;
    public final int width;
    public final int height;

    public SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() { return buffer; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
