// Stand-in for a Firebase Auth internal (firebase-auth, not served): the backend client that runs a request and
// answers its callback (execute); no backend is rebuilt, so a request fails with an internal-error status.
package authclient;

import authinternal.AuthRequest;
import authinternal.AuthResultCallback;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AuthApiClient {
    public void execute(AuthRequest request, AuthResultCallback callback) {
        callback.onError(new Status(CommonStatusCodes.INTERNAL_ERROR, "no auth backend"));
    }
}
