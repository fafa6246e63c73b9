// Stands in for Glide's com.bumptech.glide.load.data.mediastore.ThumbnailQuery, which Glide keeps
// package-private: the query ImageHeaderReader (Glide's ThumbnailStreamOpener) is given. The code
// calls none of its members.
package app.image2;

public interface ThumbnailSource {
}
