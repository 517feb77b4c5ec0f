// Stands in for the Compose pieces that ActionLambda's restart and layout lambdas use (androidx.compose, not served):
// IntSize (PackedSize), the one-axis bias alignments (BiasAlignment.Vertical is kz, BiasAlignment.Horizontal lz),
// updateChangedFlags and IntOffset's packing (ComposeUtils), Modifier.Element and ComposedModifier with
// Composer.materialize, and the composables that those restart lambdas compose again, whose content nothing in the
// project describes, so they compose nothing.
package unnamed

typealias IntSize = PackedSize

typealias VerticalBiasAlignment = kz

typealias Scroller = lz

object ComposeUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = ChangedFlags.update(flags)

    /** Compose's IntOffset(x, y): the existing packing. */
    @JvmStatic
    fun intOffset(x: Int, y: Int): Long = IntOffsetPacking.pack(x, y)
}

/** Compose's Modifier.Element. */
interface ModifierElement : Modifier

/** Compose's ComposedModifier: its factory makes the modifier in the composition (Modifier.(Composer, Int) -> Modifier). */
class ComposedModifier(@JvmField val factory: Function3<*, *, *, *>) : ModifierElement

object ComposedModifierHelper {
    /** Compose's Composer.materialize: every composed modifier is replaced by what its factory makes, in order. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = when (modifier) {
        is ComposedModifier -> {
            @Suppress("UNCHECKED_CAST")
            val factory = modifier.factory as Function3<Any?, Any?, Any?, Any?>
            // No group is opened here, where Compose's materialize wraps its fold in a replaceable
            // group once it finds a composed modifier.
            materialize(composer, factory.invoke(ModifierCompanion, composer, 0) as Modifier)
        }
        is CombinedModifier -> materialize(composer, modifier.outer).then(materialize(composer, modifier.inner))
        else -> modifier
    }
}

/** A composable with content, as its restart lambda composes it again. */
interface ComposeRunner {
    fun content(changed: Int, composer: Composer)
}

/** A composable that takes a modifier, as its restart lambda composes it again. */
object Composables {
    @JvmStatic
    fun content(modifier: Modifier, composer: Composer, changed: Int) {}
}
