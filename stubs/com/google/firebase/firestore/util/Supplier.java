// Stand-in for Firestore's com.google.firebase.firestore.util.Supplier (firebase-firestore is not served).
package com.google.firebase.firestore.util;

public interface Supplier<T> {
    T get();
}
