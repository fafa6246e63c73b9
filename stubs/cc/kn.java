// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the request inside AdRequest,
// made from its builder (jn).
package cc;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class kn {
    public final Set<String> keywords;
    public final Set<String> testDevices;
    public final String contentUrl;

    public kn(jn builder) {
        keywords = Collections.unmodifiableSet(new LinkedHashSet<>(builder.keywords));
        testDevices = Collections.unmodifiableSet(new HashSet<>(builder.d));
        contentUrl = builder.contentUrl;
    }
}
