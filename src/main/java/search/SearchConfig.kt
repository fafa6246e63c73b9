package search

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID

/**
 * Pairs the application id with the API key.
 */
public interface SearchConfig {

    public val applicationId: ApplicationID

    public val apiKey: APIKey
}
