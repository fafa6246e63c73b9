// Stand-in for the Algolia Kotlin client's com.algolia.search.client.Index: a search over records. By default the
// records are the public, approved packs of the Firestore stand-in (collection "packs"), the data the real index
// is kept from: each document's fields, its id as objectID and id, Timestamps as epoch milliseconds. The source is
// a property, so another record set can be plugged in.
package com.algolia.search.client

import com.algolia.search.model.IndexName
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import storage.ParamBag

public class Index(
    public val client: ClientSearch,
    public val indexName: IndexName
) {
    /** The records searched; by default the public approved packs in Firestore. */
    public var source: suspend () -> List<JsonObject> = { publicPacks() }

    /**
     * Records whose searchable text (every string field) holds each word of the query, case-insensitively, paged
     * by hitsPerPage (default 20) and page (from 0). An empty query matches every record.
     */
    public suspend fun search(query: Query = Query(), requestOptions: ParamBag? = null): ResponseSearch {
        val started = System.currentTimeMillis()
        val words = (query.query ?: "").lowercase(Locale.ROOT).split(Regex("\\s+")).filter { it.isNotEmpty() }
        val matching = source().filter { record ->
            val text = searchableText(record).lowercase(Locale.ROOT)
            words.all { text.contains(it) }
        }
        val hitsPerPage = (query.hitsPerPage ?: 20).coerceAtLeast(1)
        val page = (query.page ?: 0).coerceAtLeast(0)
        val pageHits = matching.drop(page * hitsPerPage).take(hitsPerPage).map { ResponseSearch.Hit(it) }
        return ResponseSearch(
            hits = pageHits,
            nbHits = matching.size,
            page = page,
            nbPages = (matching.size + hitsPerPage - 1) / hitsPerPage,
            hitsPerPage = hitsPerPage,
            query = query.query ?: "",
            processingTimeMS = System.currentTimeMillis() - started
        )
    }

    private fun searchableText(element: JsonElement): String = when (element) {
        is JsonObject -> element.entries.filter { it.key != "objectID" }.joinToString(" ") { searchableText(it.value) }
        is JsonArray -> element.joinToString(" ") { searchableText(it) }
        is JsonPrimitive -> if (element.isString) element.contentOrNull.orEmpty() else ""
        else -> ""
    }

    private suspend fun publicPacks(): List<JsonObject> {
        val snapshot: QuerySnapshot = suspendCancellableCoroutine { continuation ->
            FirebaseFirestore.getInstance().collection("packs")
                .whereEqualTo("public", true)
                .whereEqualTo("status", "approved")
                .get()
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
        return snapshot.documents.map { document ->
            val fields = LinkedHashMap<String, JsonElement>()
            document.data?.forEach { (key, value) -> fields[key] = toJson(value) }
            fields.putIfAbsent("id", JsonPrimitive(document.id))
            fields["objectID"] = JsonPrimitive(document.id)
            JsonObject(fields)
        }
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Timestamp -> JsonPrimitive(value.toDate().time)
        is Date -> JsonPrimitive(value.time)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
