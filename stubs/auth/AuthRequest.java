// Stand-in for a Firebase Auth internal (firebase-auth, not served): a request to the sign-in backend,
// as a type only.
package auth;

public interface AuthRequest {
}
