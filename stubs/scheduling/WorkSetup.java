// Stand-in for datatransport's scheduling.jobscheduling.WorkInitializer (its store and scheduler are private in transport-runtime): the event store and the work scheduler it reschedules active contexts with.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class WorkSetup {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkSetup(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
