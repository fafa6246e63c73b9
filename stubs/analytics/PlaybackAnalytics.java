// Stand-in under the code's name for an unidentified ExoPlayer analytics listener that editor/listeners/CallbackDispatcher
// hands an event record (EventInfo) to.
package analytics;

public interface PlaybackAnalytics {
    void onEventInfo(EventInfo info);

    final class EventInfo {
    }
}
