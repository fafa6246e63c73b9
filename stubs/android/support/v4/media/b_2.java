// Stand-in for an R8-outlined helper of the shrunk build (it landed under this support-library package
// name; no library holds it): a string builder that starts with the given text.
package android.support.v4.media;

public final class b_2 {
    private b_2() {}

    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
