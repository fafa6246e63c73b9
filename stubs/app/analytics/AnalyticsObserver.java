// Stand-in for an unidentified library internal the code names app.analytics.AnalyticsObserver: an observer handed
// an event's info (handleEvent; app/listeners/CallbackHandler's default onEvent kind).
package app.analytics;

public interface AnalyticsObserver {
    void handleEvent(EventInfo info);

    class EventInfo {
    }
}
