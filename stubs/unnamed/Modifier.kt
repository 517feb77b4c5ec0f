// Stands in for Compose's Modifier type under the name that the native ad controls and MediaUtils' crossfade use:
// UiModifier (the modifier as a list of elements) is its main implementation; then chains two modifiers as
// Compose's Modifier.then does (the empty modifier leaves the other one as it is, on either side: x.then(empty) is x,
// and empty.then(x) is x as the companion's then gives).
package unnamed

interface Modifier {
    fun then(other: Modifier): Modifier =
        if (other === ModifierCompanion.empty) this else if (this === ModifierCompanion.empty) other else CombinedModifier(this, other)
}

/** Compose's CombinedModifier: the outer modifier, then the inner one. */
class CombinedModifier(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : Modifier
