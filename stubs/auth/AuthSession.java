// Stand-in for a Firebase Auth internal (firebase-auth, not served): a sign-in backend session; process
// runs a request with the account's options and gives its result.
package auth;

public interface AuthSession {
    Object process(AuthRequest request, Object options);
}
