// Stand-in for a Firestore internal (firebase-firestore, not served) the code names query.QueryTarget: the target a
// query is listened to under (targetId) (app/ui2/ActionRunnable).
package query;

public class QueryTarget {
    public final int targetId;

    public QueryTarget(int targetId) {
        this.targetId = targetId;
    }
}
