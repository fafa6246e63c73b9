// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's runtime: its running tasks,
// its clock and its error reporter (instance is the single one).
package adruntime;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import adcore.TaskHandle;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public final TaskRegistry taskRegistry = new TaskRegistry();
    public final Clock clock = new Clock();
    public final ErrorReporter errorReporter = new ErrorReporter();

    private AdRuntime() {}

    public static final class TaskRegistry {
        public final Set<TaskHandle> tasks = Collections.synchronizedSet(new HashSet<>());
    }

    public static final class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }

    public static final class ErrorReporter {
        public void report(Throwable t, String where) {
            Log.w("Ads", where, t);
        }
    }
}
