// Stand-in for an unidentified library internal the code names graphnodes.NodeConfig: a graph node's settings
// (app/keyframe/DependencyFactory.createChild).
package graphnodes;

public class NodeConfig {
}
