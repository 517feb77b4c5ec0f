/*
 * Lets an element serializer handle null as well. Non-null values are written through the element
 * serializer, and null takes the encoder's separate q path. On reading, decoder.A() decides
 * between decoding an element and returning null. The descriptor wraps the element's descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer(
    val elementSerializer: KSerializer<Any>
) : KSerializer<Any?> {

    override val descriptor: SerialDescriptor = NullableDescriptor(elementSerializer.descriptor)

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            encoder.m(elementSerializer, value)
        } else {
            encoder.q()
        }
    }

    override fun deserialize(decoder: Decoder): Any? {
        return if (decoder.A()) {
            decoder.z(elementSerializer)
        } else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check is on the exact class, a subclass instance is never equal. Equality
        // then rests only on the element serializer, matching hashCode.
        if (other == null || NullableSerializer::class != other::class) return false
        val that = other as NullableSerializer
        if (elementSerializer != that.elementSerializer) return false
        return true
    }

    override fun hashCode(): Int {
        return elementSerializer.hashCode()
    }
}
