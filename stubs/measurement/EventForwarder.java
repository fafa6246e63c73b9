// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// hands the events it is given on to its receiver.
package measurement;

import analytics.EventReceiver;

public class EventForwarder {
    public final EventReceiver receiver;

    public EventForwarder(EventReceiver receiver) {
        this.receiver = receiver;
    }
}
