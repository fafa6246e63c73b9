// Stand-in for a Firebase Auth internal (firebase-auth, not served): a backend step's callback, told of its response
// (onAuthSuccess) or of an error code (onAuthFailure) (app/keyframe/DependencyFactory).
package authinternal;

public interface AuthCallback {
    void onAuthSuccess(Object response);

    void onAuthFailure(String errorCode);
}
