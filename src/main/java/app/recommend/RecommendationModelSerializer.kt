/*
 * Encodes a recommendation model as its raw string and decodes a string back into one. Known names
 * and any other text are wrapped unchanged, so an unrecognised model name survives a round trip.
 */
package app.recommend

import com.algolia.search.model.recommend.RecommendationModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class RecommendationModelSerializer : KSerializer<RecommendationModel> {

    /**
     * Borrowing the String descriptor makes the model appear in the format as a plain string
     * primitive.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RecommendationModel) {
        encoder.encodeString(value.raw)
    }

    override fun deserialize(decoder: Decoder): RecommendationModel {
        val raw = decoder.decodeString()

        return RecommendationModel(when (raw) {
            "related-products" -> "related-products"
            "bought-together" -> "bought-together"
            else -> raw
        })
    }
}
