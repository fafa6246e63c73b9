/*
 * Holds the shared Json configurations and small helpers for kotlinx serialization code. The
 * decoder and encoder helpers throw on a wrong runtime type, while the element helpers return
 * null. A search Query goes through toJsonObject, which encodes it with the default configuration,
 * and then through toFilterString, which flattens that object into one form-URL-encoded string.
 */
package app.search.query

import com.algolia.search.model.search.Query
import io.ktor.http.ParametersBuilder
import io.ktor.http.formUrlEncodeTo
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object SearchJson {
    @JvmField
    val lenientJson: Json = Json { encodeDefaults = true }

    @JvmField
    val jsonFormat: Json = Json.Default

    @JvmField
    val prettyJson: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        encodeDefaults = true
    }

    private val jsonFormatPrinter: Json = Json {
        prettyPrint = true
        prettyPrintIndent = "  "
        encodeDefaults = false
    }

    /**
     * Throws ClassCastException when the decoder does not come from a Json format, so it only
     * works inside Json-driven serializers.
     */
    @JvmStatic
    fun decodeJsonElement(decoder: Decoder): JsonElement =
        (decoder as JsonDecoder).decodeJsonElement()

    @JvmStatic
    fun asJsonEncoder(encoder: Encoder): JsonEncoder =
        encoder as JsonEncoder

    /**
     * Keys present in both objects take the overrides value, and neither input is changed; for
     * example, base {a:1,b:2} with overrides {b:3} gives {a:1,b:3}.
     */
    @JvmStatic
    fun mergeJsonObjects(base: JsonObject, overrides: JsonObject): JsonObject {
        val merged = base.toMutableMap().apply { putAll(overrides) }
        return JsonObject(merged)
    }

    @JvmStatic
    fun asJsonArrayOrNull(element: JsonElement): JsonArray? =
        element as? JsonArray

    @JvmStatic
    fun asJsonObjectOrNull(element: JsonElement): JsonObject? =
        element as? JsonObject

    @JvmStatic
    fun asJsonPrimitiveOrNull(element: JsonElement): JsonPrimitive? =
        element as? JsonPrimitive

    @JvmStatic
    fun toJsonObject(query: Query): JsonObject =
        jsonFormat.encodeToJsonElement(Query.serializer(), query).jsonObject

    /**
     * Returns null, not an empty string, for an empty object. Primitives add their raw content, so
     * strings appear unquoted, while arrays and objects are written as compact JSON text; for
     * example, {query:"cat",page:2} becomes query=cat&page=2.
     */
    @JvmStatic
    fun toFilterString(obj: JsonObject): String? {
        if (obj.isEmpty()) return null
        val w = ParametersBuilder()
        obj.forEach { (key, value) ->
            if (value is JsonPrimitive) {
                w.append(key, value.content)
            } else {
                w.append(key, jsonFormat.encodeToString(JsonElement.serializer(), value))
            }
        }
        val built = w.build()
        val entries = built.entries().flatMap { (k, vs) -> vs.map { k to it } }
        return buildString { entries.formUrlEncodeTo(this, built.urlEncodingOption) }
    }
}
