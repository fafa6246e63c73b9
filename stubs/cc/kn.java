// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the request inside AdRequest,
// made from its builder (jn).
package cc;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class kn {
    public final Set<String> testDevices;

    public kn(jn builder) {
        testDevices = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
