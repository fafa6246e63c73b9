// Stand-in for com.google.firebase.firestore.model.mutation.Precondition (Firebase Firestore): whether a write
// needs the document to exist (update) or not to exist.
package com.google.firebase.firestore.model.mutation;

public final class Precondition {
    public static final Precondition NONE = new Precondition(null);

    private final Boolean exists;

    private Precondition(Boolean exists) {
        this.exists = exists;
    }

    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }

    public boolean isValidFor(boolean documentExists) {
        return exists == null || exists == documentExists;
    }
}
