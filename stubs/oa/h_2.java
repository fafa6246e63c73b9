// Stand-in under the code's name for ExoPlayer's com.google.android.exoplayer2.util.FlagSet (final): holds the real one.
package oa;

import com.google.android.exoplayer2.util.FlagSet;

public final class h_2 {
    public final FlagSet flags;

    public h_2(FlagSet flags) {
        this.flags = flags;
    }
}
