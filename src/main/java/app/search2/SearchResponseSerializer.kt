package app.search2

import bm.f_2
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.response.ResponseSearchForFacets
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import xl.d_2

/**
 * Serializer for [SearchResponse] that picks the serializer of either [SearchResponse.HitsResponse]
 * or [SearchResponse.FacetsResponse].
 */
class SearchResponseSerializer<T : SearchBase>(serializer: KSerializer<SearchBase>) :
        KSerializer<SearchResponse<*>> {

    /**
     * The descriptor comes from the serializer passed in; the cast throws ClassCastException
     * unless it is a d_2.
     */
    override val descriptor: SerialDescriptor = (serializer as d_2<*>).descriptor

    override fun serialize(encoder: Encoder, value: SearchResponse<*>) {
        val json = r3.a_2.b(encoder).d()
        // The when covers every variant of the sealed interface, so a new variant needs a branch
        // here.
        when (value) {
            is SearchResponse.HitsResponse ->
                json.d(ResponseSearch.serializer(), value.response)
            is SearchResponse.FacetsResponse ->
                json.d(ResponseSearchForFacets.serializer(), value.response)
        }
    }

    override fun deserialize(decoder: Decoder): SearchResponse<*> {
        val defaultJson = r3.a_2.a_5
        // The decoder must be an f_2 or this cast throws.
        val json = (decoder as f_2).d()
        val jsonObject = z6.f_2.J(r3.a_2.a(decoder))
        // A facets response is recognised by its "facetHits" key
        return if (jsonObject.keys.contains("facetHits")) {
            SearchResponse.FacetsResponse(json.a(ResponseSearchForFacets.serializer(), jsonObject))
        } else {
            // Any object without a facetHits key, including an empty one, decodes as a hits
            // response.
            SearchResponse.HitsResponse(json.a(ResponseSearch.serializer(), jsonObject))
        }
    }
}
