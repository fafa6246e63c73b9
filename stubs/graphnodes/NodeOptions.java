// Stand-in for an unidentified library internal the code names graphnodes.NodeOptions: a graph node's options
// (app/keyframe/DependencyFactory.createChild).
package graphnodes;

public class NodeOptions {
}
