// Stand-in for an unidentified library internal the code names graph.NodeParent: the parent a graph node is made
// under (app/keyframe/DependencyFactory.createChild).
package graph;

public class NodeParent {
}
