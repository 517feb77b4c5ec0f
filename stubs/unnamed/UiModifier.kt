// Stands in for Compose's Modifier: an ordered list of plain elements (name and values) that layout would read.
package unnamed

open class UiModifier(@JvmField val elements: List<Element>) : Modifier {
    class Element(@JvmField val name: String, @JvmField val values: List<Any?>) {
        override fun toString(): String = name + values
    }

    fun then(other: UiModifier): UiModifier = UiModifier(elements + other.elements)

    fun with(name: String, vararg values: Any?): UiModifier = UiModifier(elements + Element(name, values.toList()))

    override fun toString(): String = elements.toString()
}
