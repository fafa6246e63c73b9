// Stand-in for the Algolia Kotlin client's internal HttpClientConfig.configure(Configuration) (the client is not
// served; the app's search.client.SearchClient calls it under this name): timeouts, the configuration's default
// headers, errors thrown for 4xx/5xx answers, then the configuration's own block.
package http

import io.ktor.client.HttpClientConfig
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.defaultRequest
import io.ktor.client.request.header
import search.SearchClient

fun HttpClientConfig<*>.configure(configuration: SearchClient) {
    install(HttpTimeout)
    defaultRequest {
        configuration.getHeaders()?.forEach { (name, value) -> header(name, value) }
    }
    expectSuccess = true
    configuration.getInterceptors()?.invoke(this)
}
