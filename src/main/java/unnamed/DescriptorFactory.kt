/*
 * Makes a primitive string descriptor under the given name, for types whose serializers write them
 * as a single JSON string.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/** Descriptors for values that travel as one JSON string. */
object DescriptorFactory {
    fun create(serialName: String): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
