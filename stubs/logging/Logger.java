// Stand-in under the code's name for datatransport's logging.Logging (d/e/i over android.util.Log with a
// "TransportRuntime." tag prefix).
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e("TransportRuntime." + tag, message, e);
    }

    public static void trace(String tag, String message) {
        Log.i("TransportRuntime." + tag, message);
    }
}
