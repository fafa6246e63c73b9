// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a component of the object graph made
// from a context, a clock component, the request's configuration and event tracker, its graph and a
// callback into it.
package ads;

import android.content.Context;

public final class GraphComponent implements Component {
    public final Context context;
    public final Component clock;
    public final Object requestConfig;
    public final Object eventTracker;
    public final ComponentGraph graph;
    public final GraphCallback callback;

    public GraphComponent(Context context, Component clock, Object requestConfig, Object eventTracker,
                          ComponentGraph graph, GraphCallback callback) {
        this.context = context;
        this.clock = clock;
        this.requestConfig = requestConfig;
        this.eventTracker = eventTracker;
        this.graph = graph;
        this.callback = callback;
    }
}
