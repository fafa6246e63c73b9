// Stand-in for the Algolia Kotlin client's com.algolia.search.client.ClientSearch (the client is not served). No
// service is called: an index is searched over records the app's Firestore holds (see Index).
package com.algolia.search.client

import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

public class ClientSearch(
    public val applicationID: ApplicationID,
    public val apiKey: APIKey
) {
    public fun initIndex(indexName: IndexName): Index = Index(this, indexName)
}
