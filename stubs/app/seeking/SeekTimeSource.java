// Stand-in for an unidentified ExoPlayer seeking internal the code names app.seeking.SeekTimeSource: converts a time
// (convertTime; app/listeners/CallbackHandler.adjustTime).
package app.seeking;

public interface SeekTimeSource {
    long convertTime(long time);
}
