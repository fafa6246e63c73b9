// Stand-in for com.google.firebase.firestore.FirestoreMultiDbComponent (Firebase Firestore): the FirebaseApp
// component that keeps one FirebaseFirestore per database name.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirestoreMultiDbComponent {
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final FirebaseApp app;
    public final Context context;
    public final Object authProvider;
    public final Object appCheckProvider;
    public final Object metadataProvider;

    FirestoreMultiDbComponent(Context context, FirebaseApp app) {
        this.context = context;
        this.app = app;
        // The providers are always null here; in the library the component container supplies
        // them.
        this.authProvider = null;
        this.appCheckProvider = null;
        this.metadataProvider = null;
    }

    public synchronized FirebaseFirestore get(String databaseId) {
        FirebaseFirestore firestore = instances.get(databaseId);
        if (firestore == null) {
            firestore = FirebaseFirestore.newInstance(context, app, authProvider, appCheckProvider, databaseId, this, metadataProvider);
            instances.put(databaseId, firestore);
        }
        return firestore;
    }
}
