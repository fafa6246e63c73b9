// Stand-in under the code's name for datatransport's SynchronizationGuard (served; this is one): its CriticalSection
// is the real one (app/cropping/MultiCallback runs as one).
package guard;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface SyncGuard extends SynchronizationGuard {
    interface CriticalSection<T> extends SynchronizationGuard.CriticalSection<T> {
    }
}
