// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an ad web view and the channel
// (b) that sends messages to its JavaScript (d).
package cc;

import java.util.Map;

public class do0 {
    public interface Channel {
        void d(String function, Map<String, ?> message);
    }

    public final Channel b;

    public do0(Channel b) {
        this.b = b;
    }
}
