// Stand-in for ExoPlayer's com.google.android.exoplayer2.PlaybackInfo (package-private in exoplayer-core): the playback parameters a state carries.
package playback;

import com.google.android.exoplayer2.PlaybackParameters;

public final class PlayerState {
    public final PlaybackParameters playbackParameters;

    public PlayerState(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }
}
