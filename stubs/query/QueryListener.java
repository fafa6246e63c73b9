// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.QueryListener: a listener
// on a query (app/ui2/ActionRunnable stops it).
package query;

public class QueryListener {
    public final QueryKey query;

    public QueryListener(QueryKey query) {
        this.query = query;
    }
}
