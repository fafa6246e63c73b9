// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the builder inside
// AdRequest.Builder (d = the test device ids, keywords, content URL).
package cc;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class jn {
    public final Set<String> keywords = new LinkedHashSet<>();
    public final HashSet<String> d = new HashSet<>();
    public String contentUrl;

    public jn() {}
}
