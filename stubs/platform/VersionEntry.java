// Stand-in for firebase-common's package-private com.google.firebase.platforminfo.LibraryVersion under the code's
// short name: holds one real LibraryVersion.
package platform;

public final class VersionEntry {
    public final Object version;

    public VersionEntry(Object version) {
        this.version = version;
    }

    public static Class<?> libraryVersionClass() {
        try {
            return Class.forName("com.google.firebase.platforminfo.LibraryVersion");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
