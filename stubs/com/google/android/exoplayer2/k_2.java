// Stand-in under the code's name for ExoPlayer's ExoPlayerImpl (final and package-private): f = the Player its
// events are reported for, N = its current media metadata, M = its available commands (as CallbackDispatcher hands them on); c_2 = its private ComponentListener (this$0 = the player).
package com.google.android.exoplayer2;

public final class k_2 {
    public Player f;
    public s_2 N;
    public Object M;

    public static final class c_2 {
        public k_2 this$0;
    }
}
