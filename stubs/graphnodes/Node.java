// Stand-in for an unidentified library internal the code names graphnodes.Node: a node of a dependency graph
// (app/keyframe/DependencyFactory.createChild returns one).
package graphnodes;

public class Node {
}
