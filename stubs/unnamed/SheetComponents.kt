// Stands in for the Compose parts that the native ad controls use under this name: painterResource (painter,
// ComposeResources' own) and Material's Button (button: a plain node that keeps its modifier, tap callback,
// whether it is enabled, shape, colours and padding, with the content composed inside it in the row scope).
package unnamed

object SheetComponents {
    /** Stands in for Compose's RowScopeInstance: the scope that a button's content composes in. */
    @JvmField val rowScope: Any = Any()

    @JvmStatic
    fun painter(id: Int, composer: UiComposer): Painter = ComposeResources.painter(id, composer)

    @JvmStatic
    fun button(
        onClick: () -> Any?,
        modifier: UiModifier?,
        enabled: Boolean,
        interactionState: InteractionState?,
        elevation: Any?,
        shape: Shape?,
        border: Any?,
        colors: ButtonColorSet?,
        padding: PaddingSpec?,
        content: ComposableBlock,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startReplaceable(-2116133464)
        composer.startReusableNode()
        composer.createNode(UiNodeSetters.factory)
        composer.currentNode.modifier = (modifier ?: ModifierRoot.empty).with("button", onClick, enabled, shape, colors, padding)
        content.invoke(rowScope, composer, ((changed shr 24) and 112) or 6)
        composer.endNode()
        composer.endGroup(false)
    }
}
