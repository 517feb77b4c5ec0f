// Stands in for Compose's runtime helpers that composable wrappers call: renderContent composes a
// composable content lambda with the composer and the changed flags that the caller passes; setNodeProperty (and
// setNodeValue) is Updater.set; resolveContentColor and surfaceModifier are Material Surface's colour at its
// elevation and its surface modifier; animatableOf is Animatable(initialValue); surface is Material's Surface (a node with the shape and
// colour that composes its content inside).
package unnamed

object ComposeHelpers {
    @JvmStatic
    fun renderContent(content: Function2<Any?, Any?, Any?>, composer: UiComposer, changed: Int) {
        content.invoke(composer, changed)
    }

    @JvmStatic
    fun setNodeProperty(composer: UiComposer, value: Any?, setter: (UiNodeSetters.Node, Any?) -> Unit) {
        Updaters.update(composer, value, setter)
    }

    @JvmStatic
    fun setNodeValue(composer: UiComposer, value: Any?, setter: (UiNodeSetters.Node, Any?) -> Unit) = setNodeProperty(composer, value, setter)

    /** The surface's colour at the elevation given: the light theme's elevation overlay leaves it as it is. */
    @JvmStatic
    fun resolveContentColor(color: Long, colors: ThemeColors, elevation: Float, composer: UiComposer, changed: Int): Long = color

    /** The surface's modifier: its shape, colour, border and elevation after the given modifier. */
    @JvmStatic
    fun surfaceModifier(modifier: UiModifier?, shape: Any?, color: Long, border: Any?, elevation: Float): UiModifier =
        (modifier ?: ModifierRoot.empty).with("surface", shape, color, border, elevation)

    @JvmStatic
    fun animatableOf(initialValue: Float): AnimatableFloat = AnimatableFloat(initialValue)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun surface(modifier: UiModifier?, shape: Any?, color: Long, contentColor: Long, content: Function2<*, *, *>, composer: UiComposer, changed: Int) {
        composer.startReusableNode()
        composer.createNode(UiNodeSetters.factory)
        composer.currentNode.modifier = (modifier ?: ModifierRoot.empty).with("surface", shape, color, contentColor)
        (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        composer.endNode()
    }
}
