// Stand-in for com.google.firebase.firestore.core.OrderBy (Firebase Firestore): one sort field and direction.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldPath;

public final class OrderBy {
    final FieldPath field;
    final boolean ascending;

    public OrderBy(FieldPath field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }
}
