// Stands in for the restart lambdas of Compose's Crossfade under the names that MediaUtils gives them: each composes
// its crossfade again with the arguments it kept (it calls MediaUtils).
package unnamed

/** Composes crossfadeTransition again with its arguments (the changed flags with the force bit). */
class CrossfadeTransitionRestart(
    @JvmField val transition: TransitionState,
    @JvmField val modifier: ModifierChain?,
    @JvmField val animationSpec: AnimationSpecValue?,
    @JvmField val contentKey: Function1<*, *>?,
    @JvmField val content: Function3<*, *, *, *>,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        MediaUtils.crossfadeTransition(transition, modifier, animationSpec, contentKey, content, composer as ComposerState, changed or 1)
        return Unit
    }
}

/** Composes crossfade again with its arguments (the changed flags with the force bit). */
class CrossfadeRestart(
    @JvmField val targetState: Any?,
    @JvmField val modifier: ModifierChain?,
    @JvmField val animationSpec: AnimationSpecValue?,
    @JvmField val label: String?,
    @JvmField val content: Function3<*, *, *, *>,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        MediaUtils.crossfade(targetState, modifier, animationSpec, label, content, composer as ComposerState, changed or 1, defaults)
        return Unit
    }
}
