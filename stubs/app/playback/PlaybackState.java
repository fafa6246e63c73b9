// Stand-in for an unidentified ExoPlayer internal the code names app.playback.PlaybackState: holds the current value
// handed to player listeners (app/listeners/CallbackHandler's onEvent kind 3).
package app.playback;

public class PlaybackState {
    public Object currentValue;
}
