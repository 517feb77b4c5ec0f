/*
 * Wraps caller content in a surface. It resolves a content color from the theme colors, then
 * builds a shaped surface modifier with semantics and pointer input attached. Next it emits one
 * layout node carrying a box measure policy plus density, layout direction and view configuration,
 * and invokes content inside nested replace groups. When the incoming flags allow it and the
 * composer is skipping, the whole body is skipped instead.
 */
package unnamed

import androidx.compose.ui.semantics.AppendedSemanticsElement
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda

internal class ContentLambda(
    val modifier: UiModifier?,
    val shape: SurfaceShape?,
    val color: Long,
    val alpha: Float,
    val flags: Int,
    val content: Function2<Any?, Any?, Any>,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as UiComposer
        // Skips only when p2 masked with 0xb is exactly 2 and the composer reports skipping; a p2
        // of 3 masks to 3, so the content renders.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val colors = composer.consume(ThemeLocals.colors) as ThemeColors
            val flags = this.flags
            // The last argument is flags shifted right six and masked with 0xe, so flags of 128
            // give 2.
            val contentColor = ComposeHelpers.resolveContentColor(color, colors, alpha, composer, flags shr 6 and 0xe)
            val surface = ComposeHelpers.surfaceModifier(modifier, shape, contentColor, null, 0.0f)
            val semantics = SurfaceSemantics.INSTANCE
            val lastId: AtomicInteger = SemanticsIds.lastId
            val layoutModifier = PointerInputs.attach(
                surface.then(AppendedSemanticsElement(semantics, false)),
                Unit,
                SuspendBlock(2, null, 2),
            )
            // Lays out the content inside a single box node.
            composer.startReplaceGroup(733328855)
            val policy = BoxPolicies.rememberPolicy(Alignments.defaultAlignment, true, composer)
            composer.startReplaceGroup(-1323940314)
            val density = composer.consume(UiLocals.density) as DensityScale
            val direction = composer.consume(UiLocals.layoutDirection) as LayoutDirectionValue
            val viewConfig = composer.consume(UiLocals.viewConfiguration) as ViewConfig
            val factory: NodeFactory = NodeSetters.create
            val materializer = ModifierMaterializer(layoutModifier, 1)
            val block = ComposableBlock(-55743822, materializer, true)
            composer.startNode()
            // A new node is created only while the composer is inserting; otherwise the node
            // already at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // reusing stays false while the four node values are set, then is set back to true
            // only when reusingGroup is zero or more.
            composer.reusing = false
            ComposeHelpers.setNodeValue(composer, policy, NodeSetters.setPolicy)
            ComposeHelpers.setNodeValue(composer, density, NodeSetters.setDensity)
            ComposeHelpers.setNodeValue(composer, direction, NodeSetters.setDirection)
            ComposeHelpers.setNodeValue(composer, viewConfig, NodeSetters.setViewConfig)
            composer.reusing = composer.reusingGroup >= 0
            block.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceGroup(2058660585)
            composer.startReplaceGroup(-2137368960)
            composer.startReplaceGroup(1539610176)
            // content receives flags shifted right eighteen and masked with 0xe.
            content.invoke(composer, flags shr 18 and 0xe)
            composer.endGroup(false)
            composer.endGroup(false)
            GroupEnds.endLayoutGroups(composer, false, true, false, false)
        }
        return Unit
    }
}
