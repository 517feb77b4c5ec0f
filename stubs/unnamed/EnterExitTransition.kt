// Stands in for Compose's enter and exit transitions (AnimatedVisibility): the three phases of a
// child's visibility, a segment of the transition between two phases, the host that runs the
// transition, and the default spring that the phase changes animate with.
package unnamed

enum class EnterExitPhase { PreEnter, Visible, PostExit }

class TransitionSegment(@JvmField val initialState: EnterExitPhase, @JvmField val targetState: EnterExitPhase) {
    fun isTransitioningBetween(from: EnterExitPhase, to: EnterExitPhase): Boolean =
        initialState == from && targetState == to
}

/** Runs a child's enter and exit transition. */
open class TransitionHost

object EnterExitSpecs {
    /** A medium-stiffness spring without visibility threshold. */
    @JvmField
    val defaultSpec: AnimationSpec = SpringSpec(null, 400.0f)
}
