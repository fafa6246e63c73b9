// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the service connection of a
// measurement client.
package analytics;

public class MeasurementConnection {
    public final MeasurementClient client;

    public MeasurementConnection(MeasurementClient client) {
        this.client = client;
    }
}
