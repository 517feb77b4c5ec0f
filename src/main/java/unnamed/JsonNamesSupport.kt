/*
 * Renames each element of a class descriptor with the configured naming strategy and throws on the
 * first name that two elements share.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json

/**
 * Checks a descriptor against the Json's naming strategy before its names are gathered.
 */
object JsonNamesSupport {
    /**
     * A class's properties must keep distinct names once the strategy has renamed them; two that
     * meet on one name throw, naming both.
     */
    @JvmStatic
    fun checkNamingStrategy(json: Json, descriptor: SerialDescriptor) {
        // With no strategy, names stay as declared and are not checked here.
        val strategy = json.configuration.namingStrategy ?: return
        // Only class descriptors are checked; every other kind returns at once.
        if (descriptor.kind != StructureKind.CLASS) return
        val seen = HashMap<String, Int>()
        for (i in 0 until descriptor.elementsCount) {
            val name = strategy.serialNameForJson(descriptor, i, descriptor.getElementName(i))
            // put returns the index stored before. For example, if elements 0 and 2 both become
            // user_id, element 2 gets back 0 and the message names both properties.
            val previous = seen.put(name, i)
            if (previous != null) {
                throw SerializationException(
                    "The transformed name '$name' for property ${descriptor.getElementName(i)} collides with " +
                        "property ${descriptor.getElementName(previous)} in $descriptor",
                )
            }
        }
    }
}
