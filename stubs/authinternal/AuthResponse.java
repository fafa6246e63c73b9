// Stand-in for a Firebase Auth internal (firebase-auth, not served): a backend response whose payload the next
// request is made with (app/keyframe/DependencyFactory).
package authinternal;

public class AuthResponse {
    public final String payload;

    public AuthResponse(String payload) {
        this.payload = payload;
    }
}
