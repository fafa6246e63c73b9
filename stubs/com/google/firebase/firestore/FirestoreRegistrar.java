// Stand-in for com.google.firebase.firestore.FirestoreRegistrar (Firebase Firestore): registers the Firestore
// component with FirebaseApp (the manifest's ComponentDiscoveryService names this class).
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class FirestoreRegistrar implements ComponentRegistrar {
    /** The component factory (in the library a lambda without a public name, so it keeps the name "a"). */
    public static FirestoreMultiDbComponent a(ComponentContainer container) {
        return new FirestoreMultiDbComponent(container.get(Context.class), container.get(FirebaseApp.class));
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirestoreMultiDbComponent.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .add(Dependency.required(Context.class))
                        .factory(FirestoreRegistrar::a)
                        .build());
    }
}
