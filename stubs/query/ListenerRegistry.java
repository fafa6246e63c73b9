// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.ListenerRegistry: the
// listeners of each query (entries) and the engine that listens to the queries (app/ui2/ActionRunnable).
package query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenerRegistry {
    public final Map<QueryKey, Entry> entries = new HashMap<>();
    public final QueryEngine queryEngine;

    public ListenerRegistry(QueryEngine queryEngine) {
        this.queryEngine = queryEngine;
    }

    public static class Entry {
        public final List<QueryListener> listeners = new ArrayList<>();
    }
}
