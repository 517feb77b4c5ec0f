/*
 * Exposes the built-in String serializer's descriptor as a static field that Java code reads
 * directly.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** The String serializer's descriptor. */
object StringCodec {
    @JvmField
    val descriptor: SerialDescriptor = String.serializer().descriptor
}
