package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializerOrNull

/** Finds the serializer of a class. */
object SerializerLookup {
    /**
     * The serializer that the class itself has (generated for it, or a built-in one), or null; an
     * interface has none of its own.
     */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun compiledSerializer(kClass: KClass<*>): KSerializer<*>? =
        if (kClass.java.isInterface) null else kClass.serializerOrNull()
}
