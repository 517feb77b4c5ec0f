// Stands in for kotlinx.serialization's context descriptor: a descriptor bound to the class whose
// serializer the serializers module gives at run time.
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

interface ClassBoundDescriptor : SerialDescriptor {
    /** The class that the descriptor is bound to. */
    val kClass: KClass<*>
}
