// Stand-in for datatransport's SQLiteEventStore internals (transport-runtime keeps SQLiteEventStore.Function and .Metadata package-private): a step run over a query's Cursor, and one event_metadata key/value pair.
package persistence;

public final class EventStore {
    private EventStore() {}

    public interface QueryFunction<T, U> {
        U apply(T input);
    }

    public static final class Entry {
        public final String key;
        public final String value;

        /** The third argument is unused (the release build's form of the private constructor). */
        public Entry(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
