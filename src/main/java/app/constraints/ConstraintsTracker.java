package app.constraints;

import android.content.Context;

import d2.e_2;
import d2.f_2;
import d2.g;
import d2.h_2;

import g2.p;

import app.jobs.j_2;

/**
 * Blocks a work id when any one of seven controllers, each built over the application context,
 * reports a constraint on it.
 */
public class ConstraintsTracker implements d2.c_2.a_2 {
    public static final String TAG = j_2.e("WorkConstraintsTracker");

    public final ConstraintsCallback trackers;
    public final d2.c_2<?>[] constraintControllers;

    /**
     * Guards reads and writes to {@link #constraintControllers}.
     */
    public final Object lock;

    public ConstraintsTracker(
            Context context,
            j2.a_2 taskExecutor,
            ConstraintsCallback callback) {

        Context appContext = context.getApplicationContext();
        trackers = callback;
        constraintControllers = new d2.c_2[]{
                new d2.a_2(appContext, taskExecutor),
                new d2.b_2(appContext, taskExecutor),
                new h_2(appContext, taskExecutor),
                new d2.d_2(appContext, taskExecutor),
                new g(appContext, taskExecutor),
                new f_2(appContext, taskExecutor),
                new e_2(appContext, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * Checks whether any of the underlying controllers constrains the given work.
     *
     * @param workSpecId The id of the work
     * @return {@code true} if all the constraints are met
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean areAllConstraintsMet(String workSpecId) {
        // Held so that replaceWorkSpecs and reset cannot change the controllers partway through
        // this scan.
        synchronized (lock) {
            for (d2.c_2 constraintController : constraintControllers) {
                Object currentValue = constraintController.b;
                // A controller with a null value never blocks. Otherwise it blocks only when
                // c(value) is true and the id is in its set. The first match returns false.
                if (currentValue != null
                        && constraintController.c(currentValue)
                        && constraintController.a.contains(workSpecId)) {
                    j_2.c().a(TAG,
                        String.format(
                                "Work %s constrained by %s",
                                        workSpecId,
                                        constraintController.getClass().getSimpleName()));
                    return false;
                }
            }
        }
        // Also reached when no controller tracks workSpecId at all.
        return true;
    }

    /**
     * Replaces the work specs tracked by the {@link ConstraintsTracker}.
     *
     * @param workSpecs The new work specs to be scheduled
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void replaceWorkSpecs(Iterable<p> workSpecs) {
        // Three passes run in order under the lock: detach, replace the specs, then reattach.
        // Readers never see a controller holding new specs while still attached with old ones.
        synchronized (lock) {
            // Detach this tracker while the controllers are updated
            for (d2.c_2 constraintController : constraintControllers) {
                // Only controllers that have a listener are detached and re-notified with null.
                if (constraintController.d != null) {
                    constraintController.d = null;
                    constraintController.e(null, constraintController.b);
                }
            }
            for (d2.c_2<?> constraintController : constraintControllers) {
                constraintController.d(workSpecs);
            }
            for (d2.c_2 constraintController : constraintControllers) {
                // Reattaches this tracker and calls e with the controller's current value.
                if (constraintController.d != this) {
                    constraintController.d = this;
                    constraintController.e(this, constraintController.b);
                }
            }
        }
    }

    /**
     * Resets the state of the {@link ConstraintsTracker}.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void reset() {
        synchronized (lock) {
            for (d2.c_2 constraintController : constraintControllers) {
                // Empty controllers are skipped, so c.b is called only for controllers that
                // actually lost ids.
                if (!constraintController.a.isEmpty()) {
                    constraintController.a.clear();
                    constraintController.c.b(constraintController);
                }
            }
        }
    }
}
