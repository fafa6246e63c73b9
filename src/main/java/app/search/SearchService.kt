/*
 * Suspending search contract: a query and parameter bag yield a search response.
 */
package app.search

import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import storage.ParamBag

interface SearchService {

  suspend fun search(
      query: Query,
      searchParams: ParamBag,
  ): ResponseSearch
}
