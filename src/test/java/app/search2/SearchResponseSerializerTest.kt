/*
 * Decodes three JSON bodies through SearchResponseSerializer and checks which SearchResponse
 * branch each becomes. A body with a facetHits key gives FacetsResponse, while a body with hits,
 * and even the empty object {}, gives HitsResponse.
 */
package app.search2

import com.algolia.search.model.response.ResultSearch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchResponseSerializerTest {
    private val serializer = SearchResponseSerializer<ResultSearch>(PolymorphicSerializer(ResultSearch::class))

    @Test
    fun facetHitsKeyDecodesAsFacetsAnythingElseAsHits() {
        val facets = Json.decodeFromString(serializer, """{"facetHits":[{"value":"cats","count":3}]}""")
        assertTrue(facets is SearchResponse.FacetsResponse)
        assertEquals("cats", (facets as SearchResponse.FacetsResponse).response.facetHits.single().value)

        val hits = Json.decodeFromString(serializer, """{"hits":[{"objectID":"p1","name":"Cats"}],"nbHits":1}""")
        // Hits stay as JSON objects, so objectID is read back as a primitive's content.
        assertEquals("p1", (hits as SearchResponse.HitsResponse).response.hits.single()["objectID"]!!.jsonPrimitive.content)
        assertTrue(Json.decodeFromString(serializer, "{}") is SearchResponse.HitsResponse)
    }
}
