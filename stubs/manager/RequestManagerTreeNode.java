// Stand-in for Glide's com.bumptech.glide.manager.RequestManagerTreeNode (the code's short name): it is the real interface.
package manager;

public interface RequestManagerTreeNode extends com.bumptech.glide.manager.RequestManagerTreeNode {
}
