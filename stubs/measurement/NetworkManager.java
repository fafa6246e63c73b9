// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement network component.
package measurement;

public class NetworkManager {
    public final AppMeasurement appMeasurement;
    private boolean initialized = true;

    NetworkManager(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    public void checkOnWorkerThread() {
        appMeasurement.scheduler().checkOnWorkerThread();
    }
}
