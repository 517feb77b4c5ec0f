// Stands in for kotlinx.serialization's descriptor of a nullable type: it wraps the descriptor of the
// type that is made nullable.
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

interface WrappedDescriptor : SerialDescriptor {
    /** The descriptor that this one wraps. */
    val original: SerialDescriptor
}
