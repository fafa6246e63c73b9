package app.download

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<je.e> {
    override val descriptor: SerialDescriptor = gl.i.f("createdAt", yl.d.g.a)

    override fun serialize(encoder: Encoder, value: je.e) {
        // Writes z multiplied by 1000, so 1700 is encoded as 1700000.
        encoder.encodeLong(value.z * 1000)
    }

    override fun deserialize(decoder: Decoder): je.e {
        // The decoded long is handed to Date unchanged, as milliseconds.
        return je.e(Date(decoder.decodeLong()))
    }
}
