package app.cropping;

import android.util.Log;

/**
 * Shared handler that only logs the finished task, for success and failure alike.
 */
public final class UpdatePackBatchListener implements zc.c_2 {
    public static final UpdatePackBatchListener INSTANCE = new UpdatePackBatchListener();

    @Override
    public final void a(zc.g task) {
        Log.d("updatePackBatch", task.toString());
    }
}
