// Stands in for Compose's MutableState: one value that composition reads and callers set (a Transformer,
// the name that the library fragments give it).
package unnamed

class MutableObservedState(override var value: Any?) : Transformer
