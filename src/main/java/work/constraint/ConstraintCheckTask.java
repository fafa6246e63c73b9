package work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerFields;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintCheckTask implements Runnable
{
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture request;
    
    public ConstraintCheckTask(ConstraintTrackingWorker worker, ListenableFuture request) {
        this.worker = worker;
        this.request = request;
    }

    /**
     * Runs under the worker's lock, so the constraints-unmet check and the call chosen from it happen as one
     * step for other holders of that lock.
     */
    @Override
    public void run() {
        Object lock = ConstraintTrackingWorkerFields.lock(this.worker);
        synchronized (lock) {
            if (ConstraintTrackingWorkerFields.areConstraintsUnmet(this.worker)) {
                ConstraintTrackingWorkerFields.setFutureRetry(this.worker);
            }
            else {
                ConstraintTrackingWorkerFields.future(this.worker).setFuture(this.request);
            }
        }
    }
}
