// Stand-in for the Algolia Kotlin client's com.algolia.search.model.recommend.RecommendationModel.
package com.algolia.search.model.recommend

public data class RecommendationModel(val raw: String) {
    override fun toString(): String = raw
}
