// Stand-in under the code's name for ExoPlayer's MediaMetadata (final; handed to a player listener's W).
package com.google.android.exoplayer2;

public final class s_2 {
    public final MediaMetadata metadata;

    public s_2(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
