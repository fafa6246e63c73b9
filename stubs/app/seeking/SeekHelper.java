// Stand-in for an ExoPlayer seeking internal the code names app.seeking.SeekHelper (a binary-search seeker): its
// time adjuster (TimeAdjuster.adjustTime; app/listeners/CallbackHandler).
package app.seeking;

public interface SeekHelper {
    interface TimeAdjuster {
        long adjustTime(long time);
    }
}
