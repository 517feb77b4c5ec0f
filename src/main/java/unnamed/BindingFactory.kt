/*
 * Builds the serializer of a generic class from its type arguments. The arguments' serializers are
 * looked up in an empty module, so only serializers the library finds without a module can serve.
 * The class's parametrized serializer is then looked up and, for kind 22, made nullable. The
 * file-level suppressions let it call the library's internal functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/**
 * The factory that the parametrized serializer caches are given: the serializer of a generic class
 * for its type arguments, or null when the class has none. Kind 21 gives it as it is, kind 22 one
 * that also takes null.
 */
class BindingFactory(@JvmField val kind: Int) : (KClass<Any>, List<KType>) -> KSerializer<Any?>? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(kc: KClass<Any>, types: List<KType>): KSerializer<Any?>? {
        // A type argument without a serializer fails here, and the cache keeps that failure.
        val arguments = EmptySerializersModule().serializersForParameters(types, true)!!
        val serializer = kc.parametrizedSerializerOrNull(arguments) { types[0].classifier } as KSerializer<Any>?
        return (if (kind == 22) serializer?.nullable else serializer) as KSerializer<Any?>?
    }
}
