package app.search2

import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearchForFacets
import com.algolia.search.model.response.ResultSearch
import kotlinx.serialization.Serializable

/**
 * Result from a single search request.
 */
@Serializable(with = SearchResponseSerializer::class)
sealed interface SearchResponse<out T : ResultSearch> {

    /**
     * Result of a hits search.
     */
    data class HitsResponse(val response: ResponseSearch) : SearchResponse<ResponseSearch> {
        /**
         * Both variants override toString to print a short tag, Hits or Facets, instead of the
         * data class name.
         */
        override fun toString(): String = "Hits(response=$response)"
    }

    /**
     * Result of a facets search.
     */
    data class FacetsResponse(val response: ResponseSearchForFacets) :
            SearchResponse<ResponseSearchForFacets> {
        override fun toString(): String = "Facets(response=$response)"
    }
}
