/*
 * A Function0 that switches on an integer kind. Each invoke recomputes its result, building a new
 * PolymorphicSerializer for kind 13 rather than caching one.
 */
package unnamed

import kotlinx.serialization.PolymorphicSerializer

/**
 * Builds, when invoked, the value of its kind for its owner. Kind 13: the descriptor of a
 * polymorphic serializer (`owner` a [PolymorphicKClassSerializer]): the library's polymorphic
 * descriptor of its base class. Kind 18: the attach hook of an owner's saved-state store
 * (`owner` a [SavedStateOwner]); nothing names a step for it, so it does nothing.
 */
class SerializerDescriptorFactory(@JvmField val owner: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The cast throws ClassCastException when owner is not a PolymorphicKClassSerializer.
        13 -> PolymorphicSerializer((owner as PolymorphicKClassSerializer).baseClass).descriptor
        18 -> Unit
        else -> throw IllegalStateException("no value of kind $kind")
    }
}
