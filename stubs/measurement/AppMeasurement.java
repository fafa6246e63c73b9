// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement service container:
// context, clock, config, stored state (prefs), logger, worker scheduler, network, app info and utils.
package measurement;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class AppMeasurement {
    public final Context context;
    public final Clock clock = DefaultClock.getInstance();
    public final Config config;
    private final DeepLinkStore prefs;
    private final Logger logger = new Logger();
    private final Scheduler scheduler = new Scheduler();
    private final NetworkManager network;
    private final AppInfo appInfo;
    private final ConversionTracker utils;

    public AppMeasurement(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.config = new Config(this);
        this.prefs = new DeepLinkStore(this);
        this.network = new NetworkManager(this);
        this.appInfo = new AppInfo(this, appId);
        this.utils = new ConversionTracker(this);
    }

    public DeepLinkStore prefs() { return prefs; }

    public Logger logger() { return logger; }

    public Scheduler scheduler() { return scheduler; }

    public NetworkManager network() { return network; }

    public AppInfo appInfo() { return appInfo; }

    public ConversionTracker utils() { return utils; }

    /** Throws when a component is missing. */
    public static void ensureInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static final class Logger {
        public final Level debug = new Level(Log.DEBUG);
        public final Level warn = new Level(Log.WARN);
        public final Level error = new Level(Log.ERROR);
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }

    /** The measurement worker thread. */
    public static final class Scheduler {
        private final HandlerThread thread;
        private final Handler handler;

        Scheduler() {
            thread = new HandlerThread("Measurement Worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public void checkOnWorkerThread() {
            if (Looper.myLooper() != thread.getLooper()) throw new IllegalStateException("Call expected from worker thread");
        }

        public void post(Runnable r) {
            handler.post(r);
        }
    }

    public static final class AppInfo {
        public final AppMeasurement appMeasurement;
        private final String appId;

        AppInfo(AppMeasurement appMeasurement, String appId) {
            this.appMeasurement = appMeasurement;
            this.appId = appId;
        }

        public String getAppId() { return appId; }
    }

    /** Measurement settings: flags per app, deep linking, system properties. */
    public static final class Config {
        private final AppMeasurement owner;
        private boolean prepared;

        Config(AppMeasurement owner) {
            this.owner = owner;
        }

        public long getLong(String appId, analytics.Flag<Long> flag) {
            return owner.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
                    .getLong(flag.key, flag.defaultValue);
        }

        public boolean isDeepLinkingEnabled() {
            return owner.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
                    .getBoolean("deferred_analytics_collection", true);
        }

        public void prepare() {
            prepared = true;
        }

        public String getProperty(String key, String defaultValue) {
            String v = System.getProperty(key);
            return v == null ? defaultValue : v;
        }
    }
}
