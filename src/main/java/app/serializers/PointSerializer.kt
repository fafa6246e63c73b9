/*
 * Round-trips a Point through a plain "latitude,longitude" string, using the String serializer in
 * both directions. Decoding matches FacetPatterns.pointPattern and turns its two capture groups
 * into floats.
 */
package app.serializers

import app.search.query.FacetPatterns
import com.algolia.search.model.search.Point
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a point as a "latitude,longitude" string.
 */
object PointSerializer : KSerializer<Point> {
    private val stringSerializer = String.serializer()
    override val descriptor: SerialDescriptor = stringSerializer.descriptor

    /**
     * If the pattern finds no match, the !! throws. Group 0 is the whole match, so the
     * destructuring skips it and feeds groups 1 and 2 in order to Point.
     */
    override fun deserialize(decoder: Decoder): Point = stringSerializer
        .deserialize(decoder)
        .let { FacetPatterns.pointPattern.find(it) }!!
        .groupValues
        .let { (_, first, second) ->
            Point(first.toFloat(), second.toFloat())
        }

    override fun serialize(encoder: Encoder, value: Point) {
        // Example: latitude 48.5 and longitude 2.25 are written as "48.5,2.25".
        stringSerializer.serialize(encoder, "${value.latitude},${value.longitude}")
    }
}
