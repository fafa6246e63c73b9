// Stand-in for the Algolia Kotlin client's identifier types (com.algolia.search.model.*; the client is not served):
// plain wrappers of their raw string.
package com.algolia.search.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public data class ApplicationID(val raw: String) {
    override fun toString(): String = raw
}

public data class APIKey(val raw: String) {
    override fun toString(): String = raw
}

public data class IndexName(val raw: String) {
    override fun toString(): String = raw
}

@Serializable(ObjectID.Companion::class)
public data class ObjectID(val raw: String) {
    override fun toString(): String = raw

    public companion object : KSerializer<ObjectID> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ObjectID) {
            encoder.encodeString(value.raw)
        }

        override fun deserialize(decoder: Decoder): ObjectID = ObjectID(decoder.decodeString())
    }
}
