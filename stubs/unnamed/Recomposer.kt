// Stands in for Compose's Recomposer under its own name: the StateHolder stand-in.
package unnamed

typealias Recomposer = StateHolder
