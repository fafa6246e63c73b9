// Stand-in under the code's name for Firestore's QuerySnapshot (a QuerySnapshot of the stand-in): a query's result
// made of its view's snapshot (app/listeners/CallbackHandler's default kind, Query.get()'s continuation).
package app.query;

import app.querycore.ViewResult;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

public class QueryResult extends QuerySnapshot {
    public QueryResult(com.google.firebase.firestore.d_2 query, ViewResult result, FirebaseFirestore firestore) {
        super(query, result.snapshot, firestore);
    }
}
