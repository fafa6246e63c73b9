package app.search2

import app.search.query.SearchJson
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearchForFacets
import com.algolia.search.model.response.ResultSearch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Serializer for [SearchResponse] that picks the serializer of either [SearchResponse.HitsResponse]
 * or [SearchResponse.FacetsResponse].
 */
class SearchResponseSerializer<T : ResultSearch>(serializer: KSerializer<ResultSearch>) :
        KSerializer<SearchResponse<*>> {

    /**
     * The descriptor comes from the serializer passed in; the cast throws ClassCastException
     * unless it is a PolymorphicSerializer.
     */
    override val descriptor: SerialDescriptor = (serializer as PolymorphicSerializer<*>).descriptor

    override fun serialize(encoder: Encoder, value: SearchResponse<*>) {
        val json = SearchJson.asJsonEncoder(encoder)
        // The when covers every variant of the sealed interface, so a new variant needs a branch
        // here.
        when (value) {
            is SearchResponse.HitsResponse ->
                json.encodeSerializableValue(ResponseSearch.serializer(), value.response)
            is SearchResponse.FacetsResponse ->
                json.encodeSerializableValue(ResponseSearchForFacets.serializer(), value.response)
        }
    }

    override fun deserialize(decoder: Decoder): SearchResponse<*> {
        val defaultJson = SearchJson.jsonFormat
        // The decoder must be a JsonDecoder or this cast throws.
        val json = (decoder as JsonDecoder).json
        val jsonObject = SearchJson.decodeJsonElement(decoder).jsonObject
        // A facets response is recognised by its "facetHits" key
        return if (jsonObject.keys.contains("facetHits")) {
            SearchResponse.FacetsResponse(json.decodeFromJsonElement(ResponseSearchForFacets.serializer(), jsonObject))
        } else {
            // Any object without a facetHits key, including an empty one, decodes as a hits
            // response.
            SearchResponse.HitsResponse(json.decodeFromJsonElement(ResponseSearch.serializer(), jsonObject))
        }
    }
}
