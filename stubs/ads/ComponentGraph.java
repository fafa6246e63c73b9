// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's object graph for one ad
// request: the context, the request's configuration and its event tracker.
package ads;

import android.content.Context;

public class ComponentGraph {
    public final Context baseContext;
    public final Object requestConfig;
    public final Object eventTracker;

    public ComponentGraph(Context baseContext, Object requestConfig, Object eventTracker) {
        this.baseContext = baseContext;
        this.requestConfig = requestConfig;
        this.eventTracker = eventTracker;
    }
}
