// Stands in for Firestore's network stream (com.google.firebase.firestore.remote.AbstractStream), which the in-process
// Firestore stand-in does not have, with the members app.crop.DeferredTask's stream-open callback uses: i = state,
// m = listener (a() = onOpen), f = worker queue (b(timer, delay, task) = enqueueAfterDelay), h = the idle timer's id,
// a = the scheduled idle timer, q = the idle timeout in ms; c_2 = the stream's callback runner (this$0 = the stream).
package zf;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class a_2 {
    public static final long q = TimeUnit.MINUTES.toMillis(1);

    public w_2 i = w_2.Initial;
    public final Listener m;
    public final Queue f;
    public final String h;
    public ScheduledFuture<?> a;

    public a_2(Listener listener, Queue queue, String idleTimerId) {
        m = listener;
        f = queue;
        h = idleTimerId;
    }

    /** What the stream reports to; a() = onOpen. */
    public interface Listener {
        void a();
    }

    /** The worker queue: b(timerId, delayMs, task) runs task once after delayMs on the queue's own thread. */
    public static final class Queue {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "Firestore worker");
            thread.setDaemon(true);
            return thread;
        });

        public ScheduledFuture<?> b(String timerId, long delayMs, Runnable task) {
            return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the stream's callbacks. */
    public static final class c_2 {
        public final a_2 this$0;

        public c_2(a_2 stream) {
            this$0 = stream;
        }
    }
}
