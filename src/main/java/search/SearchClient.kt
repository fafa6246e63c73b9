package search

import config.Configuration
import engine.Engine
import engine.EngineConfig
import functions.Action
import java.io.Closeable
import java.io.IOException
import results.Completion
import storage.ParamBag

public interface SearchClient : Closeable {

    public fun getRetryableHosts(): List<RetryableHost>

    public fun getInterceptors(): Action<EngineConfig<*>, Completion>

    public fun getMaxRetries(): Int

    public fun getPoolSize(): Int

    public fun getHeaders(): Map<String, String>

    /**
     * Runs the request in params as a read or a write call.
     */
    public fun execute(params: ParamBag, callType: CallType): Long

    public fun getEngine(): Engine

    /**
     * Closing may fail with IOException.
     */
    @Throws(IOException::class)
    override fun close()
}
