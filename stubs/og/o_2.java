// Stand-in for a Firebase Storage internal without a public name (StorageTask's continueWithTask forwarder,
// `source::setException`): hands the continuation task's failure to the TaskCompletionSource.
package og;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class o_2 implements OnFailureListener {
    private final TaskCompletionSource<?> source;

    public o_2(TaskCompletionSource<?> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
