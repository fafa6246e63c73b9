// Stand-in for Glide's com.bumptech.glide.manager.Lifecycle (the code's short name): it is the real interface.
package manager;

public interface Lifecycle extends com.bumptech.glide.manager.Lifecycle {
}
