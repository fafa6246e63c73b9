// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): one feature flag of the SDK, its name
// and default.
package adcore;

public final class Key<T> {
    public final String name;
    public final T defaultValue;

    public Key(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
