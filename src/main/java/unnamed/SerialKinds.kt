/*
 * @JvmField exposes the kotlinx.serialization kinds as Java static fields, so Java code can
 * compare a descriptor's kind against them.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** The serial kinds that the JSON path tells apart, and that of a polymorphic value. */
object SerialKinds {
    @JvmField
    val LIST: SerialKind = StructureKind.LIST

    /** The kind of a value whose serializer is picked where it is used (a polymorphic value). */
    @JvmField
    val valueKind: SerialKind = SerialKind.CONTEXTUAL
}
