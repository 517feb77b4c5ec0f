@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

/**
 * Builds, when invoked, the value of its kind for its owner. Kind 13: the descriptor of a
 * polymorphic serializer (`owner` a [PolymorphicKClassSerializer]): the open polymorphic class of
 * two elements, the type name and the contextual value of the base class.
 */
class SerializerDescriptorFactory(@JvmField val owner: Any?, @JvmField val kind: Int) : Function0<Any?> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? = when (kind) {
        13 -> {
            val serializer = owner as PolymorphicKClassSerializer
            buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                element("type", String.serializer().descriptor)
                element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + '>',
                        SerialKind.CONTEXTUAL
                    )
                )
                @Suppress("UNCHECKED_CAST")
                annotations = serializer.typeArguments as List<Annotation>
            }.withContext(serializer.baseClass)
        }
        else -> throw IllegalStateException("no value of kind $kind")
    }
}
