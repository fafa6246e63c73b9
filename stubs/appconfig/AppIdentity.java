// Stand-in for a Firebase Auth internal (firebase-auth, not served) the code names appconfig.AppIdentity: the app's
// identity (API key) a backend request is made for (app/keyframe/DependencyFactory).
package appconfig;

public class AppIdentity {
    public final String apiKey;

    public AppIdentity(String apiKey) {
        this.apiKey = apiKey;
    }
}
