// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): runs queued work on the SDK's
// main-thread handler; flush() runs what is queued now.
package adcore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public final class Scheduler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void enqueue(Runnable r) {
        synchronized (queue) {
            queue.add(r);
        }
    }

    public void flush() {
        while (true) {
            Runnable r;
            synchronized (queue) {
                r = queue.poll();
            }
            if (r == null) return;
            r.run();
        }
    }
}
