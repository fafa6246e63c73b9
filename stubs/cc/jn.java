// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the builder inside
// AdRequest.Builder (d = the test device ids).
package cc;

import java.util.HashSet;

public final class jn {
    public final HashSet<String> d = new HashSet<>();

    public jn() {}
}
