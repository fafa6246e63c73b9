// Stand-in under the code's name for firebase-components' com.google.firebase.inject.Provider: get() hands out the
// value (app/listeners/CallbackHandler.onDeferredAvailable).
package app.deferred;

public interface ValueProvider {
    Object get();
}
