// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): takes a value with an argument (n0).
package cc;

public interface t3_2 {
    void n0(Object value, d72 argument);
}
