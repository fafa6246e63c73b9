// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): holds a value handed on (h).
package cc;

public class q3_2 {
    public final Object h;

    public q3_2(Object h) {
        this.h = h;
    }
}
