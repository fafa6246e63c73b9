// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// one measurement flag, its key and default value.
package analytics;

public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
