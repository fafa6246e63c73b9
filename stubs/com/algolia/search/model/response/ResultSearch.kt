// Stand-in for the Algolia Kotlin client's common type of a search response and a facet search response.
package com.algolia.search.model.response

public interface ResultSearch
