// Stand-in under the code's name for an unidentified library's shared background executor.
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
