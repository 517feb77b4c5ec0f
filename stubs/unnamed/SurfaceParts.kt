// Stands in for the parts of Compose Material's Surface that its content lambda names in unnamed: the surface's
// shape (Shape), its semantics block (a container: nothing to record on the plain nodes), the semantics id
// counter (lastIdentifier), the layout locals that a layout node reads (density: the display's, layout direction:
// left to right, view configuration: the platform's), the layout node's setters of those (ComposeUiNode's) and the
// group ends after a box's content.
package unnamed

import android.content.res.Resources
import java.util.concurrent.atomic.AtomicInteger

typealias SurfaceShape = Shape

class SurfaceSemantics private constructor() : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {}

    companion object {
        @JvmField val INSTANCE = SurfaceSemantics()
    }
}

object SemanticsIds {
    @JvmField val lastId = AtomicInteger(0)
}

typealias DensityScale = DensityProvider

typealias LayoutDirectionValue = LayoutDir

/** The platform's gesture timeouts. */
class ViewConfig(@JvmField val longPressTimeoutMillis: Long, @JvmField val doubleTapTimeoutMillis: Long)

object UiLocals {
    /**
     * Compose's LocalDensity, LocalLayoutDirection and LocalViewConfiguration throw when nothing
     * provides them, while here each falls back to these defaults.
     */
    @JvmField val density = LocalValueHolder({
        val metrics = Resources.getSystem().displayMetrics
        object : DensityProvider {
            override fun getDensity(): Float = metrics.density
            override fun getFontScale(): Float = Resources.getSystem().configuration.fontScale
        }
    })
    @JvmField val layoutDirection = LocalValueHolder(LayoutDirectionValue.Ltr)
    @JvmField val viewConfiguration = LocalValueHolder({
        ViewConfig(
            android.view.ViewConfiguration.getLongPressTimeout().toLong(),
            android.view.ViewConfiguration.getDoubleTapTimeout().toLong(),
        )
    })
}

typealias NodeFactory = () -> UiNodeSetters.Node

object NodeSetters {
    @JvmField val create: NodeFactory = UiNodeSetters.factory
    @JvmField val setPolicy: (UiNodeSetters.Node, Any?) -> Unit = UiNodeSetters.setPolicy
    @JvmField val setDensity: (UiNodeSetters.Node, Any?) -> Unit = { node, value -> node.density = value }
    @JvmField val setDirection: (UiNodeSetters.Node, Any?) -> Unit = { node, value -> node.direction = value }
    @JvmField val setViewConfig: (UiNodeSetters.Node, Any?) -> Unit = { node, value -> node.viewConfig = value }
}

typealias NodeUpdater = UpdaterScope

object GroupEnds {
    @JvmStatic
    fun endLayoutGroups(composer: UiComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposerEnds.endGroups(composer, first, second, third, fourth)
}
