// Stand-in for the Algolia Kotlin client's com.algolia.search.model.search.Point (a geo point).
package com.algolia.search.model.search

public data class Point(val latitude: Float, val longitude: Float)
