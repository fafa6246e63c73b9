// Stand-in under the code's name for an unidentified library's registry singleton (register).
package registry;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public static final Registry instance = new Registry();
    private final List<Registrant> registrants = new ArrayList<>();

    public synchronized void register(Registrant registrant) {
        registrants.add(registrant);
    }
}
