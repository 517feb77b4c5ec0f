// Stands in for the Compose parts that the native ad controls use under this name (and Material's sheet
// content, which a content lambda composes): painterResource (painter,
// ComposeResources' own) and Material's Button (button: a plain node that keeps its modifier, tap callback,
// whether it is enabled, shape, colours and padding, with the content composed inside it in the row scope).
// Under the same name the Facebook SDK's share result helpers: logResult (the SDK logs a share's outcome
// as an app event that nothing here names, so this stand-in logs nothing) and reportError (the error
// handed to the callback, if there is one).
package unnamed

object SheetComponents {
    @JvmStatic
    fun logResult(outcome: String, errorMessage: String?) {
    }

    @JvmStatic
    fun reportError(callback: com.facebook.o?, error: com.facebook.r) {
        logResult("error", error.message)
        callback?.onError(error)
    }

    /** Stands in for Compose's RowScopeInstance: the scope that a button's content composes in. */
    @JvmField val rowScope: Any = Any()

    /**
     * Stands in for Material's sheet content (the sheet's state and a plain callback that takes what the sheet
     * hands it): nothing names what the sheet hands the callback or when, so it composes nothing.
     */
    @JvmStatic
    fun SheetContent(state: SheetState, content: Function1<Any?, Any?>, composer: UiComposer, changed: Int) {
    }

    @JvmStatic
    fun painter(id: Int, composer: UiComposer): IconPainter = ComposeResources.painter(id, composer)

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
        // Only records the arguments: interactionState, elevation and border are dropped, and
        // nothing draws, pads or handles taps as Material's Button does.
        composer.currentNode.modifier = (modifier ?: ModifierRoot.empty).with("button", onClick, enabled, shape, colors, padding)
        content.invoke(rowScope, composer, ((changed shr 24) and 112) or 6)
        composer.endNode()
        composer.endGroup(false)
    }
}
