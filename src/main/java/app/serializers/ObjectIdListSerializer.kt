/*
 * Converts a list of object IDs to and from a JSON array of single-key objects, such as
 * [{"objectID":"a"}]. Both directions work on whole JSON elements through SearchJson rather than
 * field by field. Decoding reads the element as an array and pulls each "objectID" string out.
 * Encoding builds the same shape and writes it as one element.
 */
package app.serializers

import app.search.query.SearchJson
import com.algolia.search.helper.toObjectID
import com.algolia.search.model.ObjectID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Serializes a list of object IDs as a JSON array of objects,
 * each holding a single "objectID" entry.
 */
object ObjectIdListSerializer : KSerializer<List<ObjectID>> {

    override val descriptor: SerialDescriptor = ObjectID.descriptor

    /**
     * The jsonArray and jsonObject casts throw if the input has a different shape, and getValue
     * throws if an entry has no "objectID" key. An empty array decodes to an empty list.
     */
    override fun deserialize(decoder: Decoder): List<ObjectID> =
        SearchJson.decodeJsonElement(decoder).jsonArray
            .map { element ->
                element.jsonObject.getValue("objectID").jsonPrimitive.content.toObjectID()
            }

    override fun serialize(encoder: Encoder, value: List<ObjectID>) {
        val array = buildJsonArray {
            value.forEach { listItem ->
                add(buildJsonObject {
                    // Each ID is written as its raw string.
                    put("objectID", listItem.raw)
                }
                )
            }
        }

        SearchJson.asJsonEncoder(encoder).encodeJsonElement(array)
    }
}
