// Stand-in for com.google.firebase.firestore.core.EventManager (Firebase Firestore): only its listen options.
package com.google.firebase.firestore.core;

public final class EventManager {
    private EventManager() {}

    public static final class ListenOptions {
        public boolean includeDocumentMetadataChanges;
        public boolean includeQueryMetadataChanges;
        public boolean waitForSyncWhenOnline;
    }
}
