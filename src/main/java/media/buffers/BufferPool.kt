/*
 * Shares one ktor ByteBuffer pool so callers borrow and recycle buffers.
 */
package media.buffers

import io.ktor.utils.io.pool.ByteBufferPool
import io.ktor.utils.io.pool.ObjectPool as Pool
import java.nio.ByteBuffer

object BufferPool {

    @JvmField
    val POOL: Pool<ByteBuffer> = ByteBufferPool(2048, 4098)

}
