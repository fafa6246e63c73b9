// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// supplies one flag's value.
package analytics;

public interface ValueSupplier {
    Object get();
}
