// Stand-in for com.google.firebase.firestore.DocumentReference (Firebase Firestore): one document of the
// in-process store: set, update, delete, get and snapshot listeners.
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.core.EventManager;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Util;

import java.util.Collections;
import java.util.concurrent.Executor;

public class DocumentReference {
    private final DocumentKey key;
    private final FirebaseFirestore firestore;

    public DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public String getId() {
        return key.getDocumentId();
    }

    public String getPath() {
        return key.getPath().canonicalString();
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    DocumentKey getKey() {
        return key;
    }

    public Task<Void> set(Object data) {
        return firestore.getClient().write(Collections.singletonList(
                firestore.userDataReader.parseSetData(data).toMutation(key, Precondition.NONE)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.getClient().write(Collections.singletonList(
                firestore.userDataReader.parseUpdateData(Util.collectUpdateArguments(1, field, value, moreFieldsAndValues))
                        .toMutation(key, Precondition.exists(true))));
    }

    public Task<Void> delete() {
        return firestore.getClient().write(Collections.singletonList(
                com.google.firebase.firestore.model.mutation.Mutation.delete(key)));
    }

    public Task<DocumentSnapshot> get() {
        // The task is already complete and reads only the in-process store; the library's get()
        // may wait on the server.
        return Tasks.forResult(new DocumentSnapshot(firestore, key, firestore.getClient().getDocument(key)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListenerInternal(Executors.DEFAULT_CALLBACK_EXECUTOR, new EventManager.ListenOptions(), null, listener);
    }

    /** The activity, when given, would scope the listener to it; the stand-in keeps it until remove(). */
    public ListenerRegistration addSnapshotListenerInternal(Executor userExecutor, EventManager.ListenOptions options,
                                                            Activity activity, EventListener<DocumentSnapshot> listener) {
        // The options are not passed on, unlike the library, where they choose whether
        // metadata-only changes raise events; the error argument is always null.
        return firestore.getClient().listen(key, userExecutor,
                data -> listener.onEvent(new DocumentSnapshot(firestore, key, data), null));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && key.equals(((DocumentReference) o).key)
                && firestore == ((DocumentReference) o).firestore;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
