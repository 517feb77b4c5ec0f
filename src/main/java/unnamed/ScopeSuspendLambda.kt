/*
 * Implements a suspend lambda as a state machine around block: invoke calls create to get a fresh
 * instance bound to its argument, then starts it with invokeSuspend, and label records whether
 * block has already been called. Variant 0 runs block on preferences and marks the preferences it
 * returns through their mutationGuard, variant 1 runs block on a copy of the preferences and
 * returns that copy, and any other variant runs block on a coroutine scope and returns Unit.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

class ScopeSuspendLambda(
  val block: Function2<Any?, kotlin.coroutines.Continuation<Any?>, Any?>,
  completion: Continuation?,
  val variant: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * This is 0 before block is called and 1 once it has been; any other value makes invokeSuspend
   * throw.
   */
  var label: Int = 0
  var input: Any? = null

  // a fresh instance of the same variant, bound to the given argument
  override fun create(value: Any?, completion: Continuation): Continuation {
    // Variants 0 and 1 are kept; any other value becomes 2.
    return when (this.variant) {
      0 -> {
        val lambda = ScopeSuspendLambda(block, completion, 0)
        lambda.input = value
        lambda
      }
      1 -> {
        val lambda = ScopeSuspendLambda(block, completion, 1)
        lambda.input = value
        lambda
      }
      else -> {
        val lambda = ScopeSuspendLambda(block, completion, 2)
        lambda.input = value
        lambda
      }
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (this.variant) {
      // Each call starts on a new instance, so the label and input of this one are never reused.
      0 -> (create(p1 as MutablePreferences, p2 as kotlin.coroutines.Continuation<*>) as ScopeSuspendLambda).invokeSuspend(Result.success(Unit))
      1 -> (create(p1 as MutablePreferences, p2 as kotlin.coroutines.Continuation<*>) as ScopeSuspendLambda).invokeSuspend(Result.success(Unit))
      else -> (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as ScopeSuspendLambda).invokeSuspend(Result.success(Unit))
    }
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutine_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    when (this.variant) {
      0 -> {
        // runs the block, then freezes the preferences it returned
        val transformed: Any?
        when (this.label) {
          0 -> {
            result.getOrThrow()
            val preferences = this.input as MutablePreferences
            this.label = 1
            transformed = block.invoke(preferences, this)
            // If block suspends, this instance is resumed later with label 1 and block's result
            // carried in result.
            if (transformed === coroutine_SUSPENDED) return coroutine_SUSPENDED
          }
          1 -> {
            result.getOrThrow()
            transformed = result.getOrThrow()
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val finalResult = transformed as MutablePreferences
        (finalResult.mutationGuard.flag as AtomicBoolean).set(true)
        return finalResult
      }
      1 -> {
        // runs the block on a mutable copy and returns that copy
        when (this.label) {
          0 -> {
            result.getOrThrow()

            val mutablePreferences = this.input as MutablePreferences
            // Block works on a new instance built over a copy of the input's map, and block's own
            // return value is ignored.
            val newMutablePreferences = MutablePreferences(mutablePreferences.asMap().toMutableMap(), false)
            // Stored so that a resume with label 1 returns this same copy.
            this.input = newMutablePreferences
            this.label = 1
            val res = block.invoke(newMutablePreferences, this)
            if (res === coroutine_SUSPENDED) return coroutine_SUSPENDED
            return newMutablePreferences
          }
          1 -> {
            val preferences = this.input as MutablePreferences
            result.getOrThrow()
            return preferences
          }
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      else -> {
        when (this.label) {
          0 -> {
            result.getOrThrow()
            val scope = this.input as CoroutineScope
            this.label = 1
            val resBlock = block.invoke(scope, this)
            if (resBlock === coroutine_SUSPENDED) return coroutine_SUSPENDED
          }
          // A resumed call only rethrows a failure; block's value is dropped and Unit is returned.
          1 -> result.getOrThrow()
          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
      }
    }
  }
}
