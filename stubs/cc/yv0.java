// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a source of a value.
package cc;

public interface yv0 {
    Object get() throws Exception;
}
