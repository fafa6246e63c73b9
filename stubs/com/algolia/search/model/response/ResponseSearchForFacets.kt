// Stand-in for the Algolia Kotlin client's com.algolia.search.model.response.ResponseSearchForFacets.
package com.algolia.search.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class ResponseSearchForFacets(
    val facetHits: List<Facet> = emptyList(),
    val exhaustiveFacetsCount: Boolean = true,
    val processingTimeMS: Long = 0
) : ResultSearch {

    @Serializable
    public data class Facet(val value: String, val count: Int, val highlighted: String? = null)
}
