// Stands in for the Compose parts that MediaUtils' crossfade calls under these names: Transition and updateTransition
// (TransitionState, TransitionFactory: the current state moves to the target at once, since no frame clock runs here),
// the composer and modifier types (ComposerState, ModifierChain), AnimationSpec (AnimationSpecValue), Crossfade's
// identity key selector (KeySelectors), Composer.Empty (ComposerMarkers: ComposerConstants), Crossfade's filter of
// the states that are no longer the target (StateFilter), its per-state content (CrossfadeItemContent), Box's
// measure policy (BoxLayouts), ComposeUiNode's constructor and setters (NodeDefaults), Updater.set (NodeUpdater),
// the compound key hash update (KeyUpdater) and SkippableUpdater.
package unnamed

typealias ComposerState = Composer

typealias ModifierChain = Modifier

typealias AnimationSpecValue = AnimationSpec

typealias SkippableUpdater = UpdaterScope

/** A transition between states: its current state and its target's state. */
class TransitionState(initialState: Any?, label: String?) {
    @JvmField val targetValueState: MutableStateValue = MutableObservedState(initialState)
    private var current: Any? = initialState

    fun currentState(): Any? = current

    /** Sets a new target; with no frame clock the transition settles on it at once. */
    fun animateTo(target: Any?) {
        targetValueState.value = target
        current = target
    }
}

object TransitionFactory {
    /** The transition remembered in the composer's slot, moved to targetState. */
    @JvmStatic
    fun updateTransition(targetState: Any?, label: String?, composer: UiComposer, changed: Int): TransitionState {
        var transition = composer.rememberedValue()
        if (transition == ComposerEmpty.marker) {
            transition = TransitionState(targetState, label)
            composer.updateRememberedValue(transition)
        }
        (transition as TransitionState).animateTo(targetState)
        return transition
    }
}

object KeySelectors {
    @JvmField val identity: (Any?) -> Any? = { it }
}

typealias ComposerMarkers = ComposerConstants

/** Kind 0: true for a state that is not the transition's target (the states to drop). */
class StateFilter(@JvmField val transition: TransitionState, kind: Int) : (Any?) -> Boolean {
    override fun invoke(state: Any?): Boolean = state != transition.targetValueState.value
}

/** One state's content in a crossfade: composes content with that state. */
class CrossfadeItemContent(
    @JvmField val transition: TransitionState,
    @JvmField val animationSpec: AnimationSpecValue?,
    @JvmField val state: Any?,
    @JvmField val content: Function3<*, *, *, *>,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // A composable lambda object answers to every arity, so it is called as such.
        if (content is ComposableBlock) content.call(state, composer, 0)
        else (content as Function3<Any?, Any?, Any?, Any?>).invoke(state, composer, 0)
        return Unit
    }
}

object BoxLayouts {
    @JvmStatic
    fun rememberMeasurePolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean, composer: UiComposer): BoxPolicies.Policy =
        BoxLayout.measurePolicy(alignment, propagateMinConstraints, composer)
}

object NodeDefaults {
    @JvmField val constructor: () -> UiNodeSetters.Node = UiNodeOps.constructor
    @JvmField val setMeasurePolicy: (UiNodeSetters.Node, Any?) -> Unit = UiNodeOps.setMeasurePolicy
    @JvmField val setLocalMap: (UiNodeSetters.Node, Any?) -> Unit = UiNodeOps.setLocalMap
    @JvmField val setCompositeKey: (UiNodeSetters.Node, Any?) -> Unit = UiNodeOps.setCompositeKeyHash
}

object KeyUpdater {
    @JvmStatic
    fun update(keyHash: Int, composer: UiComposer, value: Int, setter: (UiNodeSetters.Node, Any?) -> Unit) =
        NodeHelpers.setKeyHash(keyHash, composer, value, setter)
}
