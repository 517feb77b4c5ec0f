// Stands in for Compose's Modifier companion under the name that the native ad controls use: the same empty
// modifier as ModifierRoot's.
package unnamed

object ModifierCompanion {
    @JvmField val empty: UiModifier = ModifierRoot.empty
}
