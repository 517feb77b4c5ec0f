// Stands in for Compose foundation's Box(modifier, contentAlignment, propagateMinConstraints, content): a plain
// node under the node being composed that keeps the box's modifier and measure policy; its content (a composable
// with no scope, as the native ad controls hand it) composes inside it. A null argument takes Compose's default
// (the empty modifier, the top start corner, false).
package unnamed

object LayoutBoxes {
    @JvmStatic
    fun box(
        modifier: UiModifier?,
        contentAlignment: BoxAlignment?,
        propagateMinConstraints: Boolean?,
        content: ComposableBlock,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startReplaceable(733328855)
        val policy = BoxPolicies.rememberPolicy(contentAlignment ?: Alignments.cornerAlignment, propagateMinConstraints ?: false, composer)
        composer.startReusableNode()
        composer.createNode(UiNodeSetters.factory)
        Updaters.update(composer, policy, UiNodeSetters.setPolicy)
        Materializers.materializerOf(modifier ?: ModifierRoot.empty).invoke(UpdaterScope(composer), composer, 0)
        content.invoke(composer, (changed shr 9) and 14)
        composer.endNode()
        composer.endGroup(false)
    }
}
