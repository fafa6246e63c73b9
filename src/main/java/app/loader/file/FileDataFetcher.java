/*
 * Resource around a non-null File that returns the same object from get, reports a fixed size of 1
 * and the file's runtime class, and does nothing on recycle.
 */
package app.loader.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileDataFetcher implements Resource {
    public final Object file;

    public FileDataFetcher(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return this.file.getClass();
    }

    @Override
    public void recycle() {
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
