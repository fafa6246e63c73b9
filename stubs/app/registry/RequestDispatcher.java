// Stand-in for an unidentified library internal the code names app.registry.RequestDispatcher: its callback registers
// a result callback with an entry (app/listeners/CallbackHandler.register).
package app.registry;

public interface RequestDispatcher {
    interface Callback {
        void register(Object callback, Object entry);
    }
}
