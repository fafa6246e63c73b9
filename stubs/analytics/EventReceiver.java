// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such):
// takes a logged event (its name and parameters).
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
