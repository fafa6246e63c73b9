package search

import com.algolia.search.model.APIKey
import config.Configuration

/**
 * Pairs the API key with the configuration.
 */
public interface SearchConfig {

    public fun getApiKey(): APIKey

    public fun getConfiguration(): Configuration
}
