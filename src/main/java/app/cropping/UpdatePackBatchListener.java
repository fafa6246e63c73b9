/*
 * Stateless completion callback that only logs the task's string form under "updatePackBatch",
 * whether the batch succeeded or failed.
 */
package app.cropping;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.util.Log;

public final class UpdatePackBatchListener implements OnCompleteListener {
    public static final UpdatePackBatchListener INSTANCE = new UpdatePackBatchListener();

    @Override
    public final void onComplete(Task task) {
        Log.d("updatePackBatch", task.toString());
    }
}
