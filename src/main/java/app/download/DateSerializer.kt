/*
 * Converts a Firebase Timestamp to and from one long of epoch milliseconds, under the primitive
 * descriptor name createdAt.
 */
package app.download

import com.google.firebase.Timestamp
import java.util.Date
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Timestamp> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("createdAt", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Timestamp) {
        // Only whole seconds are written: 12.750 s encodes as 12000, and it decodes back as 12.000
        // s.
        encoder.encodeLong(value.seconds * 1000)
    }

    override fun deserialize(decoder: Decoder): Timestamp {
        return Timestamp(Date(decoder.decodeLong()))
    }
}
