package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/** The serializer of an interface: its implementations, told apart by their type name. */
class InterfaceSerializer<T : Any>(@JvmField val kClass: KClass<T>) : KSerializer<T> by PolymorphicSerializer(kClass)
