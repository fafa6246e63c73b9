/*
 * When a task completes with any outcome, removes that task's key from the owner's pending results
 * and cancels the associated scheduled future. The removal holds the map's monitor; the cancel
 * happens after the lock is released.
 */
package app.bridge;

import java.util.concurrent.ScheduledFuture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PendingCancelListener implements OnCompleteListener {
    public final RpcClient owner;
    public final String key;
    public final ScheduledFuture future;
    @Override
    public final void onComplete(Task task) {
        RpcClient owner = this.owner;
        String key = this.key;
        ScheduledFuture future = this.future;

        synchronized(owner.pendingResults) {
            owner.pendingResults.remove(key);
        }

        // Passing false lets a future that is already running finish instead of interrupting it.
        future.cancel(false);
    }
    public PendingCancelListener(RpcClient owner, String key, ScheduledFuture future) {
        super();
        this.owner = owner;
        this.key = key;
        this.future = future;
    }
}
