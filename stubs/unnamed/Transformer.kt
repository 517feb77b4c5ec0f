// Stands in for Compose runtime's MutableState (named Transformer where the library fragments use it):
// one value that composition reads and callers set.
package unnamed

interface Transformer : StateValue {
    override var value: Any?
}
