// Stand-in for an unidentified library internal the code names graph.NodeSource: what a graph node is made from
// (app/keyframe/DependencyFactory.createChild).
package graph;

public class NodeSource {
}
