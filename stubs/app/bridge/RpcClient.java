// Stand-in for Google Play services' cloud-messaging Rpc (play-services-cloud-messaging, used by Firebase
// Messaging; its members as the first commit names them). It sends a request to Google Play services;
// this machine has none, so a request fails as it does on a device without them.
package app.bridge;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class RpcClient {
    /** Requests waiting for a reply, by request id; also the lock around them. */
    public final SimpleArrayMap<String, TaskCompletionSource<Bundle>> pendingResults = new SimpleArrayMap<>();

    public Task<Bundle> sendRequest(Bundle data) {
        return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
    }
}
