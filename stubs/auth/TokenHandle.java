// Stand-in under the code's name for Firebase App Check's token handle (an InternalAppCheckTokenProvider-like
// deferred handle) that editor/listeners/CallbackDispatcher attaches a token listener to.
package auth;

public interface TokenHandle {
    void addListener(Listener listener);

    interface Listener {
    }
}
