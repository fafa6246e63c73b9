// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firebase Firestore): the entry point of the
// in-process document store (core.FirestoreClient holds the documents).
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.model.DatabaseId;
import com.google.firebase.firestore.model.ResourcePath;

public class FirebaseFirestore {
    /** Also the lock for settings and client set-up, as in the library. */
    public final DatabaseId databaseId;
    public final Context context;
    public final FirebaseApp app;
    public final UserDataReader userDataReader;
    public FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    public volatile FirestoreClient client;

    FirebaseFirestore(Context context, DatabaseId databaseId, FirebaseApp app) {
        this.context = context;
        this.databaseId = databaseId;
        this.app = app;
        this.userDataReader = new UserDataReader();
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(com.google.firebase.internal.StandInState.app());
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        FirestoreMultiDbComponent component = app.get(FirestoreMultiDbComponent.class);
        Preconditions.checkNotNull(component, "Firestore component is not present.");
        return component.get(DatabaseId.DEFAULT_DATABASE_ID);
    }

    public static FirebaseFirestore newInstance(Context context, FirebaseApp app, Object authProvider,
                                                Object appCheckProvider, String database,
                                                FirestoreMultiDbComponent instanceRegistry, Object metadataProvider) {
        String projectId = app.getOptions().getProjectId();
        if (projectId == null) {
            throw new IllegalArgumentException("FirebaseOptions.getProjectId() cannot be null");
        }
        // Only the FirebaseApp's project id, the database name and the context are used; the auth,
        // App Check and metadata providers and the instance registry are ignored here, unlike the
        // library.
        return new FirebaseFirestore(context, new DatabaseId(projectId, database), app);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        Preconditions.checkNotNull(settings, "Provided settings must not be null.");
        synchronized (databaseId) {
            if (client != null && !this.settings.equals(settings)) {
                throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.");
            }
            this.settings = settings;
        }
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public void ensureClientConfigured() {
        if (client != null) return;
        synchronized (databaseId) {
            // The client gets only the database name, so settings such as the cache size have no
            // effect here, while the library builds its client from the settings.
            if (client == null) client = new FirestoreClient(databaseId.getDatabaseId());
        }
    }

    FirestoreClient getClient() {
        ensureClientConfigured();
        return client;
    }

    public CollectionReference collection(String collectionPath) {
        Preconditions.checkNotNull(collectionPath, "Provided collection path must not be null.");
        ensureClientConfigured();
        return new CollectionReference(ResourcePath.fromString(collectionPath), this);
    }

    public WriteBatch batch() {
        ensureClientConfigured();
        return new WriteBatch(this);
    }

    void validateReference(DocumentReference docRef) {
        Preconditions.checkNotNull(docRef, "Provided DocumentReference must not be null.");
        if (docRef.getFirestore() != this) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
    }
}
