// Stand-in under the code's name for play-services' TaskCompletionSource: hands on to the real one.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskSource {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setException(Exception e) {
        source.setException(e);
    }
}
