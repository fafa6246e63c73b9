// Stand-in for an unidentified library internal the code names app.registry.RegistryTracker: keeps the registries it
// is told of (track; app/listeners/CallbackHandler.register).
package app.registry;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class RegistryTracker {
    public static final RegistryTracker INSTANCE = new RegistryTracker();

    public final Set<RequestRegistry> tracked = Collections.newSetFromMap(new WeakHashMap<>());

    private RegistryTracker() {}

    public synchronized void track(RequestRegistry registry) {
        tracked.add(registry);
    }
}
