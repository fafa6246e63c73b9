// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a mediation adapter holder (z = the
// adapter).
package cc;

public class cy {
    public final Object z;

    public cy(Object z) {
        this.z = z;
    }
}
