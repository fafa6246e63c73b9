package search.client

import com.algolia.search.model.APIKey
import http.configure
import mj.f_2
import mj.j_2
import mj.k_2
import pl.b1_2
import search.CallType
import search.RetryableHost
import search.SearchConfig
import storage.ParamBag

/**
 * Implements SearchConfig by returning the constructor values. When no transport is given, it
 * builds and owns its own engine.
 */
internal class SearchClient(override val applicationId: j3.b_2,
    override val apiKey: APIKey,
    val writeTimeout: Long,
    val readTimeout: Long,
    val logLevel: Int,
    val hosts: List<RetryableHost>,
    val headers: Map<String, String>?,
    val transport: pj.a_2?,
    val configBlock: ((f_2<*>) -> Unit)?,
    val compression: Int
) : search.SearchClient,
    SearchConfig {

    val client: mj.d_2 =
        transport?.let { mj.d_2(it, f_2<Nothing>().apply { configure(this@SearchClient) }, false) }
            ?: run {
                // No engine supplied: create one from the default factory and close it together with the client
                val factory = j_2.b
                val config = f_2<Nothing>()
                config.configure(this@SearchClient)
                val engine = factory.a(config.d.a(config, f_2.i[0]) as (Any?) -> Unit)
                val httpClient = mj.d_2(engine, config, true)
                (httpClient.C.get(b1_2.b_2.z)!! as b1_2).V(k_2(engine))
                httpClient
            }

    override fun getInterceptors(): ((f_2<*>) -> Unit)? = configBlock

    override fun getRetryableHosts(): List<RetryableHost> = hosts

    override fun getHeaders(): Map<String, String>? = headers

    /**
     * The timeout depends only on callType; paramBag is ignored. The `when` is exhaustive, so a
     * new CallType value stops compilation here.
     */
    override fun getTimeout(paramBag: ParamBag, callType: CallType): Long =
        when (callType) {
            CallType.Write -> writeTimeout
            CallType.Read -> readTimeout
        }

    override fun getEngine(): mj.d_2 = client

    /**
     * Closes the same client instance that getEngine returns.
     */
    override fun close() {
        getEngine().close()
    }

    override fun getMaxRetries(): Int = compression

    override fun getPoolSize(): Int = logLevel
}
