package app.constraints;

import android.content.Context;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocks a work id when any one of seven controllers, each built over the application context,
 * reports a constraint on it.
 */
public class ConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    public final WorkConstraintsCallback trackers;
    public final ConstraintController<?>[] constraintControllers;

    /**
     * Guards reads and writes to {@link #constraintControllers}.
     */
    public final Object lock;

    public ConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            WorkConstraintsCallback callback) {

        Context appContext = context.getApplicationContext();
        trackers = callback;
        constraintControllers = new ConstraintController[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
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
            for (ConstraintController constraintController : constraintControllers) {
                // A controller with a null value never blocks. Otherwise it blocks only when
                // its value is constraining and the id is in its set. The first match returns false.
                if (constraintController.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(TAG,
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
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // Three passes run in order under the lock: detach, replace the specs, then reattach.
        // Readers never see a controller holding new specs while still attached with old ones.
        synchronized (lock) {
            // Detach this tracker while the controllers are updated
            for (ConstraintController constraintController : constraintControllers) {
                // Only controllers that have a listener are detached and re-notified with null.
                constraintController.setCallback(null);
            }
            for (ConstraintController<?> constraintController : constraintControllers) {
                constraintController.replace(workSpecs);
            }
            for (ConstraintController constraintController : constraintControllers) {
                // Reattaches this tracker and notifies it with the controller's current value.
                constraintController.setCallback(this);
            }
        }
    }

    /**
     * Resets the state of the {@link ConstraintsTracker}.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void reset() {
        synchronized (lock) {
            for (ConstraintController constraintController : constraintControllers) {
                // Empty controllers are skipped, so the tracker listener is removed only for
                // controllers that actually lost ids.
                constraintController.reset();
            }
        }
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        // Only the ids that no other controller still constrains are reported as met.
        synchronized (lock) {
            List<String> unconstrainedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areAllConstraintsMet(workSpecId)) {
                    unconstrainedWorkSpecIds.add(workSpecId);
                }
            }
            if (trackers != null) {
                trackers.onAllConstraintsMet(unconstrainedWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (trackers != null) {
                trackers.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }
}
