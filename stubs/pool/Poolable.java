// Stands in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.Poolable, which Glide keeps
// package-private: what app.animation.AnimationCache's key pool (Glide's BaseKeyPool) holds.
package pool;

public interface Poolable {
}
