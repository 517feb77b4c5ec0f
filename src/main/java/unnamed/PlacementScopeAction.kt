/*
 * Places the outer coordinator's lookahead at a stored offset when invoked as a no-argument
 * action, picking the placement scope from the layout node's lookahead-root status.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PlacementScopeAction(
    @JvmField val owner: MeasureDelegate,
    @JvmField val measureScope: PlacementOwner,
    @JvmField val offset: Long
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Uses the wrapped coordinator's placement scope, taken directly for a lookahead root and
     * through its lookahead otherwise. It falls back to measureScope's scope when none is found.
     * The outer lookahead must be non-null.
     */
    override fun invoke() {
        val owner = this.owner
        val isLookaheadRoot = LayoutChecks.isLookaheadRoot(owner.layoutNode)
        var scope: PlacingScope? = null
        if (isLookaheadRoot) {
            val wrapped: LookaheadPart? = owner.outerCoordinator().wrapped
            if (wrapped != null) {
                scope = wrapped.placementScope
            }
        } else {
            val wrapped: Coordinator? = owner.outerCoordinator().wrapped
            if (wrapped != null) {
                val lookahead = wrapped.lookahead()
                if (lookahead != null) {
                    scope = lookahead.placementScope
                }
            }
        }
        val placementScope = scope ?: measureScope.getPlacementScope()
        val lookahead = owner.outerCoordinator().lookahead()!!
        PlacingScope.place(placementScope, lookahead, offset)
    }
}
