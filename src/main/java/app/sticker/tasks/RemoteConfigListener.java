/*
 * Logs the outcome of a task whose result is a Boolean: the value on success, or FAILED otherwise.
 * The failure's exception is not logged.
 */
package app.sticker.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigListener implements OnCompleteListener {
    public static final RemoteConfigListener instance = new RemoteConfigListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, because on a failed task it would throw.
            Boolean updated = (Boolean) task.getResult();
            Log.e("REMOTE CONFIG", "Config params updated: " + updated);
        } else {
            Log.e("REMOTE CONFIG", "FAILED");
        }
    }
}
