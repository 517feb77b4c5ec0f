package unnamed

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** The serial kinds that the JSON path tells apart. */
object SerialKinds {
    @JvmField
    val LIST: SerialKind = StructureKind.LIST
}
