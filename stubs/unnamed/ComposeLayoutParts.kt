// Stands in for the Compose layout parts that the ad views' composables (AppEventsUtils) call under these names:
// the layout node's constructor and setters (UiNodeOps: ComposeUiNode's), the modifier materializer, the compound
// key hash and its update (ComposeCore, ComposerSteps), Box's and Row's measure policies (BoxLayout, RowLayout,
// SpacedArrangement: Arrangement.spacedBy with an alignment) and Canvas (a node that keeps its draw block).
package unnamed

object UiNodeOps {
    @JvmField val constructor: () -> UiNodeSetters.Node = UiNodeSetters.factory
    @JvmField val setMeasurePolicy: (UiNodeSetters.Node, Any?) -> Unit = UiNodeSetters.setPolicy
    @JvmField val setLocalMap: (UiNodeSetters.Node, Any?) -> Unit = UiNodeSetters.setLocals
    @JvmField val setCompositeKeyHash: (UiNodeSetters.Node, Any?) -> Unit = UiNodeSetters.setKeyHash
}

/** The materializer step itself: it applies its modifier to the node being composed (kind is the compiled lambda's). */
class ModifierMaterializer(@JvmField val modifier: UiModifier?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(updater: Any?, composer: Any?, changed: Any?) {
        Materializers.materializerOf(modifier).invoke(updater as UpdaterScope, composer as UiComposer, changed as Int)
    }

    companion object {
        @JvmStatic
        fun materializerOf(modifier: UiModifier?): (UpdaterScope, UiComposer, Int) -> Unit = Materializers.materializerOf(modifier)
    }
}

object ComposerSteps {
    @JvmStatic
    fun applyCompositeKeyHash(keyHash: Int, composer: UiComposer, value: Int, setter: (UiNodeSetters.Node, Any?) -> Unit) {
        NodeHelpers.setKeyHash(keyHash, composer, value, setter)
    }
}

object ComposeCore {
    @JvmStatic
    fun compositeKeyHash(composer: UiComposer): Int = composer.compoundKeyHash

    @JvmStatic
    fun canvas(modifier: UiModifier, onDraw: Function1<*, *>, composer: UiComposer, changed: Int) {
        composer.leaf(modifier.with("drawBehind", onDraw))
    }
}

object BoxLayout {
    @JvmStatic
    fun measurePolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean, composer: UiComposer): BoxPolicies.Policy =
        BoxPolicies.rememberPolicy(alignment, propagateMinConstraints, composer)
}

/**
 * This keeps only the alignment and no spacing, where Compose's Arrangement.spacedBy also takes
 * the space between children.
 */
class SpacedArrangement(@JvmField val alignment: BoxAlignment)

/** The row's horizontal alignment of its spaced children (the centre). */
object NodeUpdateLambda {
    @JvmField val rowAlignment = Alignments.contentAlignment
}

object RowLayout {
    class Policy(@JvmField val arrangement: SpacedArrangement)

    /**
     * This keeps no vertical alignment and builds a new policy on each call, where Compose's
     * rowMeasurePolicy also takes the vertical alignment and remembers the policy it makes.
     */
    @JvmStatic
    fun measurePolicy(arrangement: SpacedArrangement, composer: UiComposer): Policy = Policy(arrangement)
}
