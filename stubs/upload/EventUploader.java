// Stand-in for a Google datatransport internal (transport-runtime's Uploader; its event store is private
// there, so it keeps the first commit's names): an uploader and the store of the events it sends.
package upload;

public class EventUploader {
    /** Where sent events are committed (taken off the pending list). */
    public interface EventStore {
        void commit(Iterable<?> events);
    }

    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
