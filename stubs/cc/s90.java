// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): takes one value.
package cc;

public interface s90 {
    void d(Object value);
}
