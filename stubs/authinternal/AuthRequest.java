// Stand-in for a Firebase Auth internal (firebase-auth, not served): a backend request for an app with a payload
// (app/keyframe/DependencyFactory).
package authinternal;

import appconfig.AppIdentity;

public class AuthRequest {
    public final AppIdentity app;
    public final String payload;

    public AuthRequest(AppIdentity app, String payload) {
        this.app = app;
        this.payload = payload;
    }
}
