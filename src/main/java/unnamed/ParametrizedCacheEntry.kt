/*
 * Each entry has its own concurrent map, so lookups and inserts from several threads need no extra
 * locking.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * One generic class's serializers, keyed by the list of its type arguments (TypeKeys).
 */
class ParametrizedCacheEntry {
    @JvmField
    val serializers = ConcurrentHashMap<Any, Any>()
}
