// Stand-in for a Firebase Auth internal (firebase-auth, not served): a backend call's callback (i = the
// response, q = the error code).
package kc;

public interface vd_2 {
    void i(Object response);

    void q(String errorCode);
}
