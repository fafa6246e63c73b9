// Stand-in under the code's name for play-services' TaskCompletionSource (served; this is the real class): the
// code reads its task as the field a (a.v(e) = setException, a.isComplete()), which the real class keeps private.
package zc;

public class TaskCompletionSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
    public final TaskView a = new TaskView();

    public final class TaskView {
        public void v(Exception e) {
            setException(e);
        }

        public boolean isComplete() {
            return getTask().isComplete();
        }
    }
}
