// Stand-in under the code's name for datatransport's SynchronizationGuard.CriticalSection work (execute).
package scheduling;

public interface PendingWork {
    Object execute();
}
