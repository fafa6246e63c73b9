// Stand-in for a Firebase Auth internal (firebase-auth, not served): an error from the sign-in backend:
// its code, its message and the credential it came with.
package kc;

public final class lb_2 {
    public final String code;
    public final String message;
    public final Object credential;

    public lb_2(String code, String message, Object credential) {
        this.code = code;
        this.message = message;
        this.credential = credential;
    }
}
