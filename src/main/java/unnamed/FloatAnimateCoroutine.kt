/*
 * Runs one suspendable float animation on an OffsetAnimationState, with mode choosing the target
 * property, end value and tween. invoke first calls create to get a fresh instance with the same
 * owner and mode, then starts invokeSuspend on it. Because the invoked lambda itself is never
 * resumed, its label is left unchanged. invokeSuspend is a two-state machine: label 0 starts the
 * animation and label 1 resumes after it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FloatAnimateCoroutine(
  @JvmField val owner: OffsetAnimationState,
  completion: CoroutineContinuation?,
  @JvmField val mode: Int
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

  @JvmField
  var label: Int = 0

  override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
    val mode = this.mode
    val owner = this.owner
    return when (mode) {
      // Each branch builds the same class with the same mode, so the copy behaves exactly like
      // this instance.
      0 -> FloatAnimateCoroutine(owner, completion, 0)
      1 -> FloatAnimateCoroutine(owner, completion, 1)
      2 -> FloatAnimateCoroutine(owner, completion, 2)
      else -> FloatAnimateCoroutine(owner, completion, 3)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val mode = this.mode
    val scope = p1 as CoroutineScope
    val completion = p2 as CoroutineContinuation
    return when (mode) {
      0 -> (create(scope, completion) as FloatAnimateCoroutine).invokeSuspend(Unit)
      1 -> (create(scope, completion) as FloatAnimateCoroutine).invokeSuspend(Unit)
      2 -> (create(scope, completion) as FloatAnimateCoroutine).invokeSuspend(Unit)
      else -> (create(scope, completion) as FloatAnimateCoroutine).invokeSuspend(Unit)
    }
  }

  public override fun invokeSuspend(result: Any?): Any? {
    val mode = this.mode
    val owner = this.owner
    var outcome: Any? = null
    when (mode) {
      0 -> {
        // Mode 0 animates offsetX to 1f with tween arguments 75 and Easings.primary.
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          // On resume, any failure from the animation is rethrown here before Unit is returned.
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val target = owner.offsetX
          val spec = TweenSpecs.tween(75, Easings.primary, 2)
          // label must be set before animateTo, because when the call suspends, this continuation
          // re-enters invokeSuspend later, and without the update it would start the animation a
          // second time.
          this.label = 1
          if (FloatAnimatable.animateTo(target, 1.0f, spec, this) == suspended) {
            // Returning the marker hands control back to the caller, and the result arrives later
            // through a resume with label 1.
            return suspended
          }
        }
        outcome = Unit
        return outcome
      }
      1 -> {
        // Mode 1 animates offsetY to 1f using 225 and Easings.secondary.
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val target = owner.offsetY
          val spec = TweenSpecs.tween(225, Easings.secondary, 2)
          this.label = 1
          if (FloatAnimatable.animateTo(target, 1.0f, spec, this) == suspended) {
            return suspended
          }
        }
        outcome = Unit
        return outcome
      }
      2 -> {
        // Mode 2 animates offsetZ to 1f using 225 and Easings.primary.
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val target = owner.offsetZ
          val spec = TweenSpecs.tween(225, Easings.primary, 2)
          this.label = 1
          if (FloatAnimatable.animateTo(target, 1.0f, spec, this) == suspended) {
            return suspended
          }
        }
        outcome = Unit
        return outcome
      }
      else -> {
        // All other modes animate offsetX back to 0f using 150 and Easings.primary, which reverses
        // the end value reached in mode 0.
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
          if (state != 1) {
            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
            return outcome
          }
          ResultChecks.throwOnFailure(result)
        } else {
          ResultChecks.throwOnFailure(result)
          val target = owner.offsetX
          val spec = TweenSpecs.tween(150, Easings.primary, 2)
          this.label = 1
          if (FloatAnimatable.animateTo(target, 0.0f, spec, this) == suspended) {
            return suspended
          }
        }
        outcome = Unit
        return outcome
      }
    }
  }
}
