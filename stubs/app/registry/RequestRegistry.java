// Stand-in for an unidentified library internal the code names app.registry.RequestRegistry: a registry of request
// entries (app/listeners/CallbackHandler.register).
package app.registry;

public class RequestRegistry {
    public static class Entry {
    }
}
