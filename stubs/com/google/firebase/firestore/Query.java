// Stand-in for com.google.firebase.firestore.Query (Firebase Firestore): builds a query (where, orderBy, limit,
// startAfter) and runs it against the in-process store, once (get) or on every change (snapshot listener).
package com.google.firebase.firestore;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.core.OrderBy;
import com.google.firebase.firestore.util.Executors;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    public final com.google.firebase.firestore.core.Query query;
    public final FirebaseFirestore firestore;

    public Query(com.google.firebase.firestore.core.Query query, FirebaseFirestore firestore) {
        this.query = Preconditions.checkNotNull(query);
        this.firestore = Preconditions.checkNotNull(firestore);
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(new Filter.UnaryFilter(FieldPath.fromDotSeparatedPath(field), FieldFilter.Operator.EQUAL, value));
    }

    public Query where(Filter filter) {
        Filter.UnaryFilter f = (Filter.UnaryFilter) filter;
        Object value = firestore.userDataReader.parseQueryValue(f.getValue());
        return new Query(query.filter(new FieldFilter(f.getField(), f.getOperator(), value)), firestore);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(query.orderBy(new OrderBy(FieldPath.fromDotSeparatedPath(field), direction == Direction.ASCENDING)), firestore);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(query.limitToFirst(limit), firestore);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Preconditions.checkNotNull(snapshot, "Provided snapshot must not be null.");
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter().");
        }
        return new Query(query.startAfter(query.sortValues(snapshot.key, snapshot.rawData()), snapshot.key), firestore);
    }

    public Task<QuerySnapshot> get() {
        // Runs the query at once and returns an already completed Task; the library completes the
        // Task later, from the cache or the server.
        return Tasks.forResult(new QuerySnapshot(this, firestore.getClient().runQuery(query), firestore));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // The listener always gets null for the error, whereas the library can deliver a
        // FirebaseFirestoreException.
        return firestore.getClient().listen(query, Executors.DEFAULT_CALLBACK_EXECUTOR,
                view -> listener.onEvent(new QuerySnapshot(this, view, firestore), null));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the core query by identity, so two queries built the same way are unequal here;
        // the library compares them with equals.
        return o instanceof Query && query == ((Query) o).query && firestore == ((Query) o).firestore;
    }

    @Override
    public int hashCode() {
        return query.hashCode();
    }
}
