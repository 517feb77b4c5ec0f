/*
 * Caches one serializer lookup per Java class. The first call for a class runs factory and stores
 * its answer wrapped in CachedSerializer, so a null answer is stored too.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * A cache of the serializers of classes without type arguments, kept in a concurrent map by Java
 * class (where class values are not available): the factory runs once per class, and a null
 * answer is kept too.
 */
class DirectExtension(@JvmField val factory: (KClass<Any>) -> KSerializer<Any?>?) : SerializerStore {
    private val entries = ConcurrentHashMap<Class<*>, CachedSerializer>()

    override fun serializer(kc: KClass<Any>): KSerializer<Any?>? {
        // When several threads make the first call for one class at once, getOrPut may run factory
        // more than once, but only one entry is kept.
        return entries.getOrPut(ClassMapping.javaClassOf(kc)) { CachedSerializer(factory(kc)) }.serializer
    }
}
