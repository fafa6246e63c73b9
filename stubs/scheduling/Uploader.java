// Stand-in for datatransport's Uploader under the code's name (its event store is private there): the event store
// it uploads from (app/cropping/MultiCallback asks it whether events wait for a context).
package scheduling;

import eventstore.EventStore;

public class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
