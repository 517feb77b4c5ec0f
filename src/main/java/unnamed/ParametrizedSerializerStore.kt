/*
 * Lookup interface that takes a class and its type arguments; the result is untyped, so callers
 * must check it for a captured failure.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * A cache of the serializers of generic classes, one per class and list of type arguments. The
 * answer is the serializer, or the CapturedFailure that the factory threw for those arguments.
 */
interface ParametrizedSerializerStore {
    fun serializerFor(kc: KClass<Any>, list: ArrayList<KType>): Any?
}
