package media.buffers

import pool.ByteBufferPool
import pool.Pool
import java.nio.ByteBuffer

object BufferPool {

    @JvmField
    val POOL: Pool<ByteBuffer> = ByteBufferPool(2048, 4098)

}
