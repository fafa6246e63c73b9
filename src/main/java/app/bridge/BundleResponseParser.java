/*
 * A Continuation that turns a finished RPC task into its Bundle result, and a ValueSupplier that
 * reads the current value from the FlagHolder supplier. Both instances behave the same way; only
 * their field names differ. A failed task becomes an IOException with the message
 * "SERVICE_NOT_AVAILABLE" and the task's exception as its cause, so callers chaining on it see a
 * checked I/O failure.
 */
package app.bridge;

import analytics.DeepLinkKeys;
import analytics.Flag;
import analytics.ValueSupplier;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import measure.FlagHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class BundleResponseParser implements Continuation, ValueSupplier {
    public static final BundleResponseParser PARSER = new BundleResponseParser();
    public static final BundleResponseParser TIMEOUT_PROVIDER = new BundleResponseParser();

    @Override
    public Object then(Task task) throws IOException {
        Bundle result;
        if (task.isSuccessful()) {
            result = (Bundle) task.getResult();
        } else {
            // Level 3 is Log.DEBUG, so the error text is built only when debug logging is enabled
            // for the "Rpc" tag.
            if (Log.isLoggable("Rpc", 3)) {
                String error = String.valueOf(task.getException());
                int length = error.length();
                Log.d("Rpc", new StringBuilder(length + 22).append("Error making request: ").append(error).toString());
            }

            throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
        }

        return result;
    }

    @Override
    public Object get() {
        Flag<Long> flag = DeepLinkKeys.entry;
        // Reads the value each time it is asked, through the supplier held by the FlagHolder
        // singleton.
        return FlagHolder.INSTANCE.supplier.get().value();
    }
}
