// Stands in for Compose's Modifier type under the name that the native ad controls and MediaUtils' crossfade use:
// UiModifier (the modifier as a list of elements) is its main implementation; then chains two modifiers as
// Compose's Modifier.then does (the empty modifier leaves the other one as it is).
package unnamed

interface Modifier {
    fun then(other: Modifier): Modifier = if (other === ModifierCompanion.empty) this else CombinedModifier(this, other)
}

/** Compose's CombinedModifier: the outer modifier, then the inner one. */
class CombinedModifier(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : Modifier
