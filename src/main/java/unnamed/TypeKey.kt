/*
 * equals and hashCode both delegate to type, which keeps the two consistent for use as a hash map
 * key.
 */
package unnamed

import kotlin.reflect.KType

/**
 * A type argument as a cache key: two keys are equal when their types are.
 */
class TypeKey(@JvmField val type: KType) {
    override fun equals(other: Any?): Boolean = other is TypeKey && other.type == type

    override fun hashCode(): Int = type.hashCode()
}
