// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's listening executor: K runs
// a task and gives its future.
package cc;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class pl1 implements Executor {
    private final Executor executor;

    public pl1(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable r) {
        executor.execute(r);
    }

    public <V> ol1<V> K(Callable<V> task) {
        ol1<V> future = new ol1<>();
        executor.execute(() -> {
            try {
                future.set(task.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
