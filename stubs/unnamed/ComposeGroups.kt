// Stands in for the group ends that Compose's inline Box writes after its content: closes the box's node.
package unnamed

object ComposeGroups {
    @JvmStatic
    fun endGroups(composer: UiComposer, a: Boolean, b: Boolean, c: Boolean, d: Boolean) {
        composer.endGroup(false)
        composer.endNode()
        composer.endGroup(false)
        composer.endGroup(false)
    }
}
