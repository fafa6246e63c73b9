/*
 * Declares what an HTTP search client supplies: retryable hosts, an optional ktor configuration
 * hook, headers, compression and log levels, per-call-type timeouts and the engine, and it is
 * closed as a Closeable.
 */
package search

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import java.io.Closeable
import java.io.IOException
import storage.ParamBag

public interface SearchClient : Closeable {

    public fun getRetryableHosts(): List<RetryableHost>

    public fun getInterceptors(): ((HttpClientConfig<*>) -> Unit)?

    public val compression: Int

    public val logLevel: Int

    public fun getHeaders(): Map<String, String>?

    /**
     * The timeout of a read or a write call.
     */
    public fun getTimeout(params: ParamBag, callType: CallType): Long

    public fun getEngine(): HttpClient

    @Throws(IOException::class)
    override fun close()
}
