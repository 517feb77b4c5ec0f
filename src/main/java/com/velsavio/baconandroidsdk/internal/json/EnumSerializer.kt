/*
 * Serializes any enum as one string through caller-supplied mappers, so the wire names need not
 * match the constant names. Subclasses pass the enum class, a fallback constant and the two
 * mappers, and decoding uses the fallback whenever the name mapper returns null.
 */
package com.velsavio.baconandroidsdk.internal.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import unnamed.DescriptorFactory
import kotlin.reflect.KClass

internal open class EnumSerializer<T : Enum<T>>(
    clazz: KClass<T>,
    val defaultValue: T,
    val serialNameToValueMapper: (String) -> T?,
    val valueToSerialNameMapper: (T) -> String
) : KSerializer<T> {

    /**
     * The !! throws at construction for a class with no qualified name, such as an anonymous or
     * local one.
     */
    override val descriptor: SerialDescriptor =
        DescriptorFactory.create(clazz.qualifiedName!!)

    override fun deserialize(decoder: Decoder): T =
        serialNameToValueMapper(decoder.decodeString())
            ?: defaultValue

    override fun serialize(encoder: Encoder, value: T) =
        encoder.encodeString(valueToSerialNameMapper(value))
}
