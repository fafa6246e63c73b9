// Stand-in for com.google.firebase.firestore.WriteBatch (Firebase Firestore): writes committed all or nothing.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Mutation> mutations = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        check(documentRef);
        mutations.add(firestore.userDataReader.parseSetData(data).toMutation(documentRef.getKey(), Precondition.NONE));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        check(documentRef);
        mutations.add(firestore.userDataReader.parseUpdateData(Util.collectUpdateArguments(1, field, value, moreFieldsAndValues))
                .toMutation(documentRef.getKey(), Precondition.exists(true)));
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        check(documentRef);
        mutations.add(Mutation.delete(documentRef.getKey()));
        return this;
    }

    /**
     * Firestore returns an already finished task without calling the client when the batch holds
     * no writes; this stub passes even an empty list to the client.
     */
    public Task<Void> commit() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        committed = true;
        return firestore.getClient().write(mutations);
    }

    private void check(DocumentReference documentRef) {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        firestore.validateReference(documentRef);
    }
}
