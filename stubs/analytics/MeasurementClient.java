// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the client side of the measurement
// service; when the service disconnects, the bound service is dropped and the disconnect is logged.
package analytics;

import android.content.ComponentName;
import android.util.Log;

public class MeasurementClient {
    /** The measurement host (a uc.i2_2). */
    public final Object host;
    /** The bound service, null while not connected. */
    public Object service;

    public MeasurementClient(Object host) {
        this.host = host;
    }

    public static void handleDisconnect(MeasurementClient client, ComponentName name) {
        synchronized (client) {
            if (client.service != null) {
                client.service = null;
                Log.v("FA", "Disconnected from device MeasurementService: " + name);
            }
        }
    }
}
