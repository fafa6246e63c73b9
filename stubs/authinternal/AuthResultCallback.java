// Stand-in for a Firebase Auth internal (firebase-auth, not served): the caller's callback, told of a failure status
// (onError) (app/keyframe/DependencyFactory).
package authinternal;

import com.google.android.gms.common.api.Status;

public interface AuthResultCallback {
    void onError(Status status);
}
