// Stands in for the short field and method names (F, G, H, c) by which work.constraint.ConstraintCheckTask
// reached androidx.work's ConstraintTrackingWorker members, which work-runtime keeps package-private:
// it hands on to the real mLock, mAreConstraintsUnmet, mFuture and setFutureRetry().
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public final class ConstraintTrackingWorkerFields {
    public static Object lock(ConstraintTrackingWorker worker) {
        return worker.mLock;
    }

    public static boolean areConstraintsUnmet(ConstraintTrackingWorker worker) {
        return worker.mAreConstraintsUnmet;
    }

    public static SettableFuture<ListenableWorker.Result> future(ConstraintTrackingWorker worker) {
        return worker.mFuture;
    }

    public static void setFutureRetry(ConstraintTrackingWorker worker) {
        worker.setFutureRetry();
    }
}
