package app.cropping

import app.download.Outcome
import com.algolia.search.helper.deserialize
import com.algolia.search.model.search.Query
import com.obretia.minovan.models.firestore.Pack
import com.obretia.minovan.models.firestore.PacksList
import io.ktor.client.features.ClientRequestException
import java.util.Collections
import java.util.Locale

/**
 * Searches public packs through the search index. If the index request fails,
 * the locally held packs are filtered by name instead.
 */
suspend fun searchPublicPacks(
    query: String,
    hitsPerPage: Int,
    packRepository: PackRepository,
    hasMore: Boolean?
) {
    // Only a ClientRequestException falls through to the local filter; any other exception
    // propagates to the caller.
    try {
        val settings = Query(query, hitsPerPage = hitsPerPage)
        val response = packRepository.searcher!!.search(settings)
        val packs = checkNotNull(response.hits).deserialize(Pack.serializer())

        // Hits are shuffled in a fresh mutable copy, so the order differs on each search.
        packRepository.featuredPacksData.postValue(Outcome.Success(
            "Load packs data success",
            PacksList(packs.toMutableList().apply{ Collections.shuffle(this) }, hasMore!!)
        ))
        // Return here so the local fallback never replaces a result from the index.
        return
    } catch(exception: ClientRequestException) {
        // fall back to the local name filter below
    }
    // Names are lowercased with Locale.ROOT, so matching does not change with the device locale.
    val results = packRepository.searchResults.filter { pack ->
        pack.name.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
    }
    packRepository.featuredPacksData.postValue(Outcome.Success(
        "Load packs data success",
        PacksList(results, hasMore!!)
    ))
}
