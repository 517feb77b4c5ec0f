/*
 * Maps a Timestamp to and from one long for kotlinx.serialization.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Timestamp as the number it was made from (its quotient and remainder by ten put back
 * together) and reads it back from that number.
 */
object TimestampSerializer : KSerializer<Timestamp> {
    /**
     * A LONG primitive, so formats such as JSON write a bare number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("unnamed.Timestamp", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Timestamp) {
        // Example: a quotient of 12 and a remainder of 3 encode as 123.
        encoder.encodeLong(value.quotient * 10 + value.remainder)
    }

    /**
     * Splitting the long back up is left to Timestamp's constructor, which is given false here.
     */
    override fun deserialize(decoder: Decoder): Timestamp = Timestamp(decoder.decodeLong(), false)
}
