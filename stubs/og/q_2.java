// Stand-in for a Firebase Storage internal without a public name (StorageTask's continueWithTask forwarder,
// `source::setResult`): hands the continuation task's result to the TaskCompletionSource.
package og;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class q_2 implements OnSuccessListener<Object> {
    private final TaskCompletionSource<Object> source;

    @SuppressWarnings("unchecked")
    public q_2(TaskCompletionSource<?> source) {
        this.source = (TaskCompletionSource<Object>) source;
    }

    @Override
    public void onSuccess(Object result) {
        source.setResult(result);
    }
}
