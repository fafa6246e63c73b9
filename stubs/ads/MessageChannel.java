// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the channel that sends a message to
// an ad's JavaScript.
package ads;

import java.util.Map;

public interface MessageChannel {
    void send(String function, Map<String, ?> message);
}
