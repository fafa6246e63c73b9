// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, not served): the SDK's file store;
// resolve gives a file in its common folder.
package files;

import java.io.File;

public final class FileDirectory {
    private final File root;

    public FileDirectory(File root) {
        this.root = root;
    }

    public File resolve(String name) {
        root.mkdirs();
        return new File(root, name);
    }
}
