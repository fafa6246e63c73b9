// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.QueryKey: a query that
// listeners and targets are kept by (app/ui2/ActionRunnable).
package query;

public class QueryKey {
}
