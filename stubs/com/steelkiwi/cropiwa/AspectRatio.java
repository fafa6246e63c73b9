// Stand-in for CropIwa's com.steelkiwi.cropiwa.AspectRatio (CropIwa is not served).
package com.steelkiwi.cropiwa;

public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public float getRatio() {
        return width / (float) height;
    }
}
