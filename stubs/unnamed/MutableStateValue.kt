// Compose's MutableState under the name that the canvas holder gives it: the Transformer stand-in.
package unnamed

typealias MutableStateValue = Transformer
