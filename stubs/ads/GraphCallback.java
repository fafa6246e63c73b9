// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a callback into the object graph
// (kind picks which).
package ads;

public final class GraphCallback {
    public final ComponentGraph graph;
    public final int kind;

    public GraphCallback(ComponentGraph graph, int kind) {
        this.graph = graph;
        this.kind = kind;
    }
}
