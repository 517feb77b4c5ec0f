/*
 * Delegates every descriptor member to the wrapped one except two: the name gains a trailing '?',
 * and isNullable is always true.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor of a value that may be null: the original descriptor, marked nullable.
 */
@OptIn(ExperimentalSerializationApi::class)
class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor by original {
    override val serialName: String = original.serialName + "?"

    override val isNullable: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality rests only on the wrapped descriptor, so two wrappers of equal descriptors are
        // equal.
        return other is NullableDescriptor && original == other.original
    }

    override fun hashCode(): Int {
        // Multiplying by 31 usually keeps this hash apart from the original's.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
