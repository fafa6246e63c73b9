// Stand-in for an unidentified library internal the code names graphnodes.ChildNode: a graph node made under a
// parent from a source, with options, settings and a list (app/keyframe/DependencyFactory.createChild).
package graphnodes;

import graph.NodeParent;
import graph.NodeSource;

import java.util.List;

public class ChildNode extends Node {
    public final NodeParent parent;
    public final NodeSource source;
    public final NodeOptions options;
    public final NodeConfig config;
    public final List<?> items;

    public ChildNode(NodeParent parent, NodeSource source, NodeOptions options, NodeConfig config, List<?> items) {
        this.parent = parent;
        this.source = source;
        this.options = options;
        this.config = config;
        this.items = items;
    }
}
