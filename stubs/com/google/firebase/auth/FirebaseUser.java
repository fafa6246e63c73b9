// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth): an account the stand-in keeps.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** True while no e-mail or provider credential is linked. */
    public boolean isAnonymous() {
        return auth.isAnonymous(uid);
    }

    public String getEmail() {
        return auth.emailOf(uid);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(uid, credential);
    }

    public Task<AuthResult> unlink(String provider) {
        return auth.unlink(uid, provider);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseUser && uid.equals(((FirebaseUser) o).uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
