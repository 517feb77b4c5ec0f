// Stands in for Compose's ProvidableCompositionLocal: a composition local with its default; its default
// is a value, or a lambda that makes it.
package unnamed

class LocalValueHolder(@JvmField val defaultValue: Any?) : LocalKey {
    fun current(): Any? = if (defaultValue is Function0<*>) defaultValue.invoke() else defaultValue
}
