/*
 * Carries an application ID and API key so they can be passed as a SearchConfig.
 */
package search.client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import search.SearchConfig

public class Credentials(
    override val applicationId: ApplicationID,
    override val apiKey: APIKey
) : SearchConfig
