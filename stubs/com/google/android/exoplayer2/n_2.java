// Stand-in under the code's name for ExoPlayer's Format as app/cropping/MultiCallback reads it from a track group:
// P = width, Q = height (-1 when unknown).
package com.google.android.exoplayer2;

public class n_2 {
    public final int P;
    public final int Q;

    public n_2(int width, int height) {
        this.P = width;
        this.Q = height;
    }
}
