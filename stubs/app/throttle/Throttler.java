// Stand-in for a library internal the code names app.throttle.Throttler: runs tasks under a semaphore whose permit
// app/tasks/CallbackRunnable's kind 5 gives back once a task is done.
package app.throttle;

import java.util.concurrent.Semaphore;

public class Throttler {
    public final Semaphore semaphore;

    public Throttler(int permits) {
        this.semaphore = new Semaphore(permits);
    }
}
