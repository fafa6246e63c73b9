// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.QueryManager: holds the
// listener registry (app/ui2/ActionRunnable's default kind stops a listener on it).
package query;

public class QueryManager {
    public final ListenerRegistry listenerRegistry;

    public QueryManager(ListenerRegistry listenerRegistry) {
        this.listenerRegistry = listenerRegistry;
    }
}
