// Stand-in under the code's name for an unidentified library's registrant with a shared group table.
package registry;

import java.util.HashMap;
import java.util.HashSet;

public class Registrant {
    public static final HashMap<Integer, HashSet<Integer>> groups = new HashMap<>();
}
