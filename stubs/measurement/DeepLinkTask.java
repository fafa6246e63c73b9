// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the deferred-deep-link fetch task
// (app.net.DispatchRunnable kind 13 runs it on the worker thread).
package measurement;

public class DeepLinkTask {
    public final AppMeasurement appMeasurement;

    public DeepLinkTask(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public void checkOnWorkerThread() {
        appMeasurement.scheduler().checkOnWorkerThread();
    }
}
