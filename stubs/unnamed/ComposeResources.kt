// Stands in for Compose's painterResource and currentCompositeKeyHash.
package unnamed

object ComposeResources {
    @JvmStatic
    fun painter(id: Int, composer: UiComposer): IconPainter = IconPainter(id)

    @JvmStatic
    fun currentKeyHash(composer: UiComposer): Int = composer.compoundKeyHash
}
