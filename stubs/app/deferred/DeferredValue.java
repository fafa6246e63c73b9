// Stand-in under the code's name for firebase-components' com.google.firebase.inject.Deferred: its handler is told
// when the value is available (AvailabilityHandler.onDeferredAvailable = DeferredHandler.handle).
package app.deferred;

public interface DeferredValue {
    interface AvailabilityHandler {
        void onDeferredAvailable(ValueProvider provider);
    }
}
