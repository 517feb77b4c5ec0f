// Stands in for Compose's Modifier type under the name that the native ad controls and MediaUtils' crossfade use:
// UiModifier (the modifier as a list of elements) is its one implementation.
package unnamed

interface Modifier
