// Stand-in under the code's name for Firebase components' Deferred: ReadyHandler = Deferred.DeferredHandler
// (onReady = handle, given the Provider once it is available).
package deferred;

public interface LazyValue {
    interface ReadyHandler {
        void onReady(ValueProvider provider);
    }
}
