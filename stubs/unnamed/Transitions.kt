// Stands in for Compose's AnimatedContent: shows the content for the target state at once, with no animation.
package unnamed

object Transitions {
    @JvmStatic
    fun animateContent(
        targetState: Any?,
        modifier: UiModifier?,
        transitionSpec: Any?,
        contentAlignment: Any?,
        content: ComposableBlock,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        // The modifier, transition spec and content alignment are ignored.
        content.call(this, targetState, composer, 0)
    }
}
