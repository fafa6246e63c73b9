// Stand-in under the code's name for datatransport's SynchronizationGuard: Section = CriticalSection (execute).
package sync;

public interface SyncGuard {
    interface Section {
        Object execute();
    }
}
