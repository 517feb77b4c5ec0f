// Stands in for Compose's Modifier companion: the empty modifier.
package unnamed

object ModifierRoot {
    @JvmField val empty = UiModifier(emptyList())
}
