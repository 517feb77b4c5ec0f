/*
 * names and optional grow together through addElement, so one index gives an element's name and
 * its optional flag; elementsCount is the number added so far, not the capacity. The lookups are
 * plain list operations: getElementIndex finds the first element with that name, and toString
 * lists the names, as in "Point(x, y)".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * A descriptor whose elements are added one by one, each with its name and whether it is
 * optional; an element's own descriptor is this one.
 */
open class GeneratedDescriptor(override val serialName: String, private val capacity: Int) : SerialDescriptor {
    private val names = ArrayList<String>(capacity)
    private val optional = ArrayList<Boolean>(capacity)

    override val kind: SerialKind get() = StructureKind.CLASS

    override val elementsCount: Int get() = names.size

    fun addElement(name: String, isOptional: Boolean) {
        // Adding past capacity throws IllegalStateException, so an enum descriptor made for 3
        // entries takes at most 3.
        check(names.size < capacity) { "$serialName has room for $capacity elements" }
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]

    override fun getElementIndex(name: String): Int =
        names.indexOf(name).let { if (it < 0) CompositeDecoder.UNKNOWN_NAME else it }

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    /**
     * Any index, even one out of range, gets this descriptor.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = this

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

/** The descriptor of an enum: one element per entry. */
class EnumValuesDescriptor(serialName: String, elementsCount: Int) : GeneratedDescriptor(serialName, elementsCount) {
    override val kind: SerialKind get() = SerialKind.ENUM
}
