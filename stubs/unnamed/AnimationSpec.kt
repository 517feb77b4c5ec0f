// Stands in for Compose animation's AnimationSpec, SpringSpec and TargetBasedAnimation: what an
// animation is asked to do (spec, converter, start, target, start velocity), with no frame clock.
package unnamed

interface AnimationSpec

/**
 * Has no damping ratio, unlike Compose's SpringSpec.
 */
class SpringSpec(@JvmField val visibilityThreshold: Any?, @JvmField val stiffness: Float) : AnimationSpec

class TargetBasedAnimation(
    @JvmField val animationSpec: AnimationSpec,
    @JvmField val converter: FactoryBinder<Any, *>,
    @JvmField val initialValue: Any?,
    @JvmField val targetValue: Any?,
    @JvmField val initialVelocityVector: AnimationVector
)
