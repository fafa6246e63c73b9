package search.client

import com.algolia.search.model.APIKey
import search.SearchConfig

/**
 * Holds only the application id and API key, and overrides no other SearchConfig member.
 */
public class Credentials(
    override val applicationId: j3.b_2,
    override val apiKey: APIKey
) : SearchConfig
