// Stand-in for the Algolia Kotlin client's com.algolia.search.helper.deserialize: hits to the app's model, keys the
// model does not have (objectID) ignored.
package com.algolia.search.helper

import com.algolia.search.model.ObjectID
import com.algolia.search.model.response.ResponseSearch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

private val nonStrict = Json { ignoreUnknownKeys = true; isLenient = true }

public fun <T> List<ResponseSearch.Hit>.deserialize(deserializer: DeserializationStrategy<T>): List<T> =
    map { nonStrict.decodeFromJsonElement(deserializer, it.json) }

public fun String.toObjectID(): ObjectID = ObjectID(this)
