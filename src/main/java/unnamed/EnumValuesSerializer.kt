/*
 * Serializes an enum constant as its position in values, checks that position on both writing and
 * reading, and resolves its descriptor lazily.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum entry as its index in the enum's descriptor. The descriptor is the given one, or
 * else built on first use with one element per entry.
 */
class EnumValuesSerializer(serialName: String, @JvmField val values: Array<out Enum<*>>) : KSerializer<Enum<*>> {
    @JvmField var overriddenDescriptor: EnumValuesDescriptor? = null

    constructor(serialName: String, values: Array<out Enum<*>>, descriptor: EnumValuesDescriptor) : this(serialName, values) {
        // Runs after the primary constructor, so this field is still null while the primary
        // constructor's initializers run.
        overriddenDescriptor = descriptor
    }

    private val descriptorLazy = LazyFactory.create(MultiCaseFunction(2, this, serialName))

    /**
     * Reads the lazy value and casts it on every access.
     */
    override val descriptor: SerialDescriptor get() = descriptorLazy.value as SerialDescriptor

    override fun serialize(encoder: Encoder, value: Enum<*>) {
        val index = values.indexOf(value)
        // indexOf compares with equals, which for enum constants means identity, so a constant
        // from another enum gives -1.
        if (index == -1) {
            throw SerializationException("$value is not a valid enum ${descriptor.serialName}, must be one of ${values.contentToString()}")
        }
        encoder.encodeEnum(descriptor, index)
    }

    override fun deserialize(decoder: Decoder): Enum<*> {
        val index = decoder.decodeEnum(descriptor)
        // For example, with three values, indexes 0 to 2 decode and 3 throws.
        if (index !in values.indices) {
            throw SerializationException("$index is not among valid ${descriptor.serialName} enum values, values size is ${values.size}")
        }
        return values[index]
    }
}
