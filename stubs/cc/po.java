// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): one SDK flag (a key and its
// default), read through cl_2.d.c.a(flag).
package cc;

public final class po<T> {
    public final String key;
    public final T defaultValue;

    public po(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
