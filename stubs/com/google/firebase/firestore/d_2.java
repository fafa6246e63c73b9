// Stand-in under the code's name for Firestore's Query (a Query of the stand-in) whose core query and firestore the
// code reads as the fields a and b (app/listeners/CallbackHandler's default kind).
package com.google.firebase.firestore;

public class d_2 extends Query {
    public final com.google.firebase.firestore.core.Query a;
    public final FirebaseFirestore b;

    public d_2(com.google.firebase.firestore.core.Query a, FirebaseFirestore b) {
        super(a, b);
        this.a = a;
        this.b = b;
    }
}
