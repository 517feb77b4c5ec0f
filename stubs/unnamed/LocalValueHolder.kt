// Stands in for Compose's ProvidableCompositionLocal: a composition local with its default; its default
// is a value, or a lambda that makes it.
package unnamed

class LocalValueHolder(@JvmField val defaultValue: Any?) : LocalKey {
    /** Compose's provides: this local with the value that a provider gives it. */
    fun provides(value: Any?): ProvidedLocalValue = ProvidedLocalValue(this, value)

    fun current(): Any? = if (defaultValue is Function0<*>) defaultValue.invoke() else defaultValue
}
