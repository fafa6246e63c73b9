// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the deferred-deep-link fetch callback
// (kind 18): a reply marks the link retrieved; its body is logged.
package tasks;

import java.util.List;
import java.util.Map;

import measurement.AppMeasurement;
import measurement.UrlFetchTask;

public final class DispatchCallback implements UrlFetchTask.Callback {
    private final AppMeasurement appMeasurement;
    private final int kind;

    public DispatchCallback(AppMeasurement appMeasurement, int kind) {
        this.appMeasurement = appMeasurement;
        this.kind = kind;
    }

    @Override
    public void onFetched(String appId, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            appMeasurement.prefs().deepLinkRetrieved.set(true);
            if (body == null || body.length == 0) {
                appMeasurement.logger().debug.log("Deferred Deep Link response empty.");
            } else {
                appMeasurement.logger().debug.logValue("Deferred Deep Link response", new String(body));
            }
        } else {
            appMeasurement.logger().warn.logValue("Network Request for Deferred Deep Link failed. response, exception", status + ", " + error);
        }
    }
}
