// Stands in for the traverse key that Compose's traversable nodes carry when they name no key of
// their own.
package unnamed

object NodeKey {
    @JvmField
    val DEFAULT: Any = NodeKey
}
