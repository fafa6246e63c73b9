// Stand-in for com.google.firebase.firestore.core.FirestoreClient (Firebase Firestore): here the in-process
// document store itself. Writes apply all or nothing, snapshot listeners hear of every change, and the one
// security rule the app reads is enforced (a taken username gives PERMISSION_DENIED).
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.Values;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.internal.StandInState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Documents live only in a per-process in-memory map; the library's FirestoreClient syncs them
 * with the backend and a local cache instead.
 */
public final class FirestoreClient {
    private final String database;

    public FirestoreClient(String database) {
        this.database = database;
    }

    /** The documents of the running app's database (in memory, per process). */
    private Store store() {
        return StandInState.get("firestore/" + database, Store::new);
    }

    /**
     * The returned Task is already complete, and listeners have already been told of the change;
     * the library's write task completes only once the backend acknowledges the write.
     */
    public Task<Void> write(List<Mutation> mutations) {
        try {
            store().write(mutations);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** A copy of the stored document, or null when there is none. */
    public Map<String, Object> getDocument(DocumentKey key) {
        Store s = store();
        synchronized (s) {
            return copy(s.documents.get(key));
        }
    }

    public ViewSnapshot runQuery(Query query) {
        Store s = store();
        synchronized (s) {
            return s.run(query);
        }
    }

    /** Listens to a document: the callback gets its data (null: missing) now and after each change. */
    public ListenerRegistration listen(DocumentKey key, Executor executor, Consumer<Map<String, Object>> callback) {
        return store().listen(s -> copy(s.documents.get(key)), executor, callback);
    }

    /** Listens to a query: the callback gets its results now and after each change of them. */
    public ListenerRegistration listen(Query query, Executor executor, Consumer<ViewSnapshot> callback) {
        return store().listen(s -> s.run(query), executor, callback);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> data) {
        return data == null ? null : (Map<String, Object>) Values.deepCopy(data);
    }

    private static final class Store {
        final TreeMap<DocumentKey, Map<String, Object>> documents = new TreeMap<>();
        final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

        ViewSnapshot run(Query query) {
            List<DocumentKey> keys = query.run(documents);
            List<Map<String, Object>> docs = new ArrayList<>();
            for (DocumentKey k : keys) docs.add(copy(documents.get(k)));
            return new ViewSnapshot(query, keys, docs);
        }

        void write(List<Mutation> mutations) throws FirebaseFirestoreException {
            synchronized (this) {
                Map<DocumentKey, Map<String, Object>> changed = new HashMap<>();
                for (Mutation m : mutations) {
                    DocumentKey key = m.getKey();
                    Map<String, Object> before = changed.containsKey(key) ? changed.get(key) : documents.get(key);
                    if (!m.getPrecondition().isValidFor(before != null)) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + key,
                                FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    Map<String, Object> after = m.applyTo(before);
                    checkRules(key, before, after, changed);
                    changed.put(key, after);
                }
                for (Map.Entry<DocumentKey, Map<String, Object>> e : changed.entrySet()) {
                    if (e.getValue() == null) documents.remove(e.getKey());
                    else documents.put(e.getKey(), e.getValue());
                }
            }
            for (Listener<?> l : listeners) l.check(this);
        }

        /** users/{uid}: a username whose usernames/{name} document exists belongs to someone else. */
        private void checkRules(DocumentKey key, Map<String, Object> before, Map<String, Object> after,
                                Map<DocumentKey, Map<String, Object>> changed) throws FirebaseFirestoreException {
            if (after == null || !key.getCollectionPath().equals(ResourcePath.fromString("users"))) return;
            Object name = after.get("username");
            if (!(name instanceof String) || ((String) name).isEmpty() || ((String) name).contains("/")) return;
            if (before != null && name.equals(before.get("username"))) return;
            DocumentKey nameKey = new DocumentKey(ResourcePath.fromString("usernames").append((String) name));
            boolean taken = changed.containsKey(nameKey) ? changed.get(nameKey) != null : documents.containsKey(nameKey);
            if (taken) {
                throw new FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions.",
                        FirebaseFirestoreException.Code.PERMISSION_DENIED);
            }
        }

        <T> ListenerRegistration listen(Function<Store, T> compute, Executor executor, Consumer<T> callback) {
            Listener<T> l = new Listener<>(compute, executor, callback);
            listeners.add(l);
            l.check(this);
            return () -> {
                l.active = false;
                listeners.remove(l);
            };
        }
    }

    private static final class Listener<T> {
        final Function<Store, T> compute;
        final Executor executor;
        final Consumer<T> callback;
        volatile boolean active = true;
        boolean fired;
        T last;

        Listener(Function<Store, T> compute, Executor executor, Consumer<T> callback) {
            this.compute = compute;
            this.executor = executor;
            this.callback = callback;
        }

        void check(Store store) {
            T now;
            synchronized (store) {
                now = compute.apply(store);
                if (fired && Objects.equals(now, last)) return;
                fired = true;
                last = now;
            }
            executor.execute(() -> {
                if (active) callback.accept(now);
            });
        }
    }
}
