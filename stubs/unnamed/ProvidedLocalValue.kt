// Stands in for Compose's ProvidedValue: a composition local with the value that a provider gives it.
package unnamed

class ProvidedLocalValue(@JvmField val local: LocalKey, @JvmField val value: Any?)
