// Stands in for Glide's com.bumptech.glide.load.data.mediastore.FileService, which Glide keeps
// package-private: the file service ImageHeaderReader (Glide's ThumbnailStreamOpener) shares. The
// code only constructs it.
package buffers;

public class BufferPool {
}
