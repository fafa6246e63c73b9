// Stand-in for firebase-common's com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar under the code's short
// name (its constructor and singleton are package-private/private): holds the shared registrar getInstance() gives.
package platform;

import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final GlobalLibraryVersionRegistrar registrar;

    public VersionRegistry(int unused) {
        this.registrar = GlobalLibraryVersionRegistrar.getInstance();
    }
}
