// Stands in for Compose's runtime helpers that composable wrappers call: renderContent composes a
// composable content lambda with the composer and the changed flags that the caller passes; setNodeProperty (and
// setNodeValue) is Updater.set; resolveContentColor and surfaceModifier are Material Surface's colour at its
// elevation and its surface modifier; animatableOf is Animatable(initialValue); surface is Material's Surface (a node with the shape and
// colour that composes its content inside); materializerOf and tween as the crossfade calls them.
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
    fun materializerOf(modifier: Modifier?): (UpdaterScope, UiComposer, Int) -> Unit = Materializers.materializerOf(modifier as UiModifier?)

    /**
     * The tween call with default arguments: defaults is the mask of those left out (1: the duration, then
     * Compose's 300 ms; 4: the easing, then Compose's FastOutSlowInEasing, here Easings.secondary).
     */
    @JvmStatic
    fun tween(durationMillis: Int, easing: Easing?, defaults: Int): TweenSpec =
        TweenSpecs.tween(if (defaults and 1 != 0) 300 else durationMillis, if (defaults and 4 != 0) Easings.secondary else easing!!, defaults)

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
