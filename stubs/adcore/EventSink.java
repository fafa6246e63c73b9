// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's reporter of its own events
// (CSI pings): events wait in pendingEvents until sent through the reporter.
package adcore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventSink {
    public interface Reporter {
        void report(Map<String, String> params);
    }

    public final Reporter reporter;
    public final List<Map<String, String>> pendingEvents = new ArrayList<>();
    public boolean initReported;
    private final Map<String, String> base;

    public EventSink(Reporter reporter, Map<String, String> base) {
        this.reporter = reporter;
        this.base = base;
    }

    public Map<String, String> baseParams() {
        return new HashMap<>(base);
    }
}
