// Stand-in for Firestore's com.google.firebase.firestore.local.Persistence (firebase-firestore is not served): runs an operation as one transaction, one at a time.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.util.Supplier;

public class Persistence {
    private final Object transactionLock = new Object();

    public <T> T runTransaction(String action, Supplier<T> operation) {
        synchronized (transactionLock) {
            return operation.get();
        }
    }
}
