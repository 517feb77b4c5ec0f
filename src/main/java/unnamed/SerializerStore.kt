/*
 * Keys are typed KClass<Any>, so callers holding another KClass type cast before the lookup.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * A cache of the serializers of classes without type arguments: the serializer of a class, made
 * once by the cache's factory; a class without one gives null.
 */
interface SerializerStore {
    fun serializer(kc: KClass<Any>): KSerializer<Any?>?
}
