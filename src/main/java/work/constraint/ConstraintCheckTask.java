package work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.ResultFuture;

public class ConstraintCheckTask implements Runnable
{
    public final ConstraintTrackingWorker worker;
    public final ResultFuture request;
    
    public ConstraintCheckTask(ConstraintTrackingWorker worker, ResultFuture request) {
        this.worker = worker;
        this.request = request;
    }

    /**
     * Runs under the worker's F lock, so the G check and the call chosen from it happen as one
     * step for other holders of that lock.
     */
    @Override
    public void run() {
        Object lock = this.worker.F;
        synchronized (lock) {
            if (this.worker.G) {
                this.worker.c();
            }
            else {
                this.worker.H.m(this.request);
            }
        }
    }
}
