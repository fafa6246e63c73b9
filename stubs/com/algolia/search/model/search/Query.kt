// Stand-in for the Algolia Kotlin client's com.algolia.search.model.search.Query: the search words and paging.
package com.algolia.search.model.search

import kotlinx.serialization.Serializable

@Serializable
public data class Query(
    var query: String? = null,
    var hitsPerPage: Int? = null,
    var page: Int? = null
)
