// Stands in for Compose's MutableState: one value that composition reads and callers set.
package unnamed

class MutableObservedState(@JvmField var value: Any?)
