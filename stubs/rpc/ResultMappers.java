// Stand-in for Google Play services' cloud-messaging Rpc internals (not served as such): SUCCESS maps a
// reply that still asks for the messenger ("google.messenger") to null, any other reply to itself.
package rpc;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class ResultMappers {
    public static final SuccessContinuation<Bundle, Bundle> SUCCESS =
            bundle -> Tasks.forResult(bundle != null && bundle.containsKey("google.messenger") ? null : bundle);

    private ResultMappers() {}
}
