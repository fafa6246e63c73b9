// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a job run again and again at a
// fixed interval on a handler until stopped.
package ads;

import android.os.Handler;

public final class PeriodicJob {
    final Handler handler;
    final Runnable task;
    final long intervalMs;
    volatile boolean stopped;

    public PeriodicJob(Handler handler, Runnable task, long intervalMs) {
        this.handler = handler;
        this.task = task;
        this.intervalMs = intervalMs;
    }

    /** Runs the job once and, unless stopped, schedules the next run. */
    public static void runOnce(PeriodicJob job) {
        if (job.stopped) return;
        job.task.run();
        if (!job.stopped) job.handler.postDelayed(() -> runOnce(job), job.intervalMs);
    }

    public void stop() {
        stopped = true;
    }
}
