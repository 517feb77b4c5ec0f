package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/** The built-in serializers. */
object Serializers {
    @JvmStatic
    fun serializerFor(type: StringType): KSerializer<String> = String.serializer()

    /** The serializer that also takes null. */
    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}
