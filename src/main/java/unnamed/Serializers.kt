/*
 * Static bridges to the kotlinx.serialization builtins for Java callers; nullable throws
 * ClassCastException when its argument is not a KSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** The built-in serializers. */
object Serializers {
    /**
     * Every call returns the library's String serializer, whatever type is passed.
     */
    @JvmStatic
    fun serializerFor(type: StringType): KSerializer<String> = String.serializer()

    /** The serializer (a KSerializer) that also takes null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: Any): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
