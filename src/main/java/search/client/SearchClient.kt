/*
 * Implements the search client by holding connection settings and one HTTP client built from them.
 * The Ktor client is created at construction, using the supplied engine when there is one, and is
 * configured through configure with this object, so the constructor values are what it sees. Read
 * and write calls get separate timeouts, and close releases the client.
 */
package search.client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import http.configure
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import search.CallType
import search.RetryableHost
import search.SearchConfig
import storage.ParamBag

internal class SearchClient(override val applicationId: ApplicationID,
    override val apiKey: APIKey,
    val writeTimeout: Long,
    val readTimeout: Long,
    override val logLevel: Int,
    val hosts: List<RetryableHost>,
    private val headers: Map<String, String>?,
    val transport: HttpClientEngine?,
    val configBlock: ((HttpClientConfig<*>) -> Unit)?,
    override val compression: Int
) : search.SearchClient,
    SearchConfig {

    /**
     * This single client is built once and handed out by getEngine for every call.
     */
    val client: HttpClient =
        transport?.let { HttpClient(it) { configure(this@SearchClient) } }
            // No engine supplied: create one from the default factory and close it together with the client
            ?: HttpClient { configure(this@SearchClient) }

    override fun getInterceptors(): ((HttpClientConfig<*>) -> Unit)? = configBlock

    override fun getRetryableHosts(): List<RetryableHost> = hosts

    override fun getHeaders(): Map<String, String>? = headers

    /**
     * Only the call type picks the timeout: a Read call gets readTimeout and a Write call gets
     * writeTimeout.
     */
    override fun getTimeout(paramBag: ParamBag, callType: CallType): Long =
        when (callType) {
            CallType.Write -> writeTimeout
            CallType.Read -> readTimeout
        }

    override fun getEngine(): HttpClient = client

    /**
     * Closing through getEngine shuts down the same client instance used for requests.
     */
    override fun close() {
        getEngine().close()
    }
}
