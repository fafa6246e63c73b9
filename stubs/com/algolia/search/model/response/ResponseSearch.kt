// Stand-in for the Algolia Kotlin client's com.algolia.search.model.response.ResponseSearch: one page of hits.
package com.algolia.search.model.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
public data class ResponseSearch(
    val hits: List<Hit> = emptyList(),
    val nbHits: Int = 0,
    val page: Int = 0,
    val nbPages: Int = 0,
    val hitsPerPage: Int = 0,
    val query: String = "",
    val processingTimeMS: Long = 0
) : ResultSearch {

    /** One record as the index holds it, with its objectID. */
    @Serializable(Hit.Companion::class)
    public data class Hit(val json: JsonObject) : Map<String, JsonElement> by json {

        public companion object : KSerializer<Hit> {
            override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

            override fun serialize(encoder: Encoder, value: Hit) {
                JsonObject.serializer().serialize(encoder, value.json)
            }

            override fun deserialize(decoder: Decoder): Hit = Hit(JsonObject.serializer().deserialize(decoder))
        }
    }
}
