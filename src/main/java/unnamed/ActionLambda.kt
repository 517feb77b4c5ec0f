/*
 * Acts as a two-argument function whose variant picks one of seven bodies, each casting target and
 * the arguments to the types it needs. Variants 0, 2 and 3 draw content through a composer and
 * return Unit, 1 submits a task to the SDK executor, 4 chains modifiers, and the rest turn a
 * packed size into an IntOffset.
 */
package unnamed

import com.facebook.FacebookSdk
import kotlin.jvm.internal.Lambda

// variant selects which of the lambda bodies runs; target is the captured value
class ActionLambda(
  val target: Any?,
  val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * The marker argument is dropped; only target and variant are kept.
   */
  constructor(target: Any?, marker: Int, variant: Int) : this(target, variant)

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (this.variant) {

      0   -> {
        val composer = p1 as Composer
        // Skips only when the changed flags masked with 0xb equal 2 and the composer is skipping;
        // flags 2 give 2 and may skip, while flags 3 give 3 and always run content.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          (this.target as ComposeRunner).content(8, composer)
        }
        return Unit
      }

      1    -> {
        p1 as String
        val eventCount = p2 as Int?
        val runnable = TaskRunnable(8, eventCount, this.target as List<*>)
        // Failures to get the executor or to submit the task are swallowed, and Unit is returned
        // either way.
        try {
          FacebookSdk.getExecutor().execute(runnable)
        } catch (e: java.lang.Exception) {
          // scheduling failures are ignored
        }
        return Unit
      }
      2    -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        Composables.content(this.target as Modifier, composer, ComposeUtils.updateChangedFlags(1))
        return Unit
      }

      3    -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val sheetState = this.target as SheetState
        sheetState.content(ComposeUtils.updateChangedFlags(9), composer)
        return Unit
      }

      4    -> {
        val modifier = p1 as Modifier
        var composeModifier: Modifier = p2 as ModifierElement
        val composer = this.target as Composer
        // A ComposedModifier is first built by its factory and materialized with the composer
        // before it is chained.
        if (composeModifier is ComposedModifier) {
          val factory = composeModifier.factory as Function3<Any?, Any?, Any?, Any?>
          val element = factory.invoke(ModifierCompanion, composer, 0) as Modifier
          composeModifier = ComposedModifierHelper.materialize(composer, element)
        }
        return modifier.then(composeModifier)
      }

      5    -> {
        val packed = (p1 as IntSize).packedValue
        p2 as LayoutDirection
        val alignment = this.target as VerticalBiasAlignment
        // The low 32 bits hold the height, so y = round((1 + bias) * height / 2): height 100 with
        // bias -1 gives 0, bias 0 gives 50 and bias 1 gives 100.
        val y = FloatMath.roundToInt((1.0f + alignment.bias) * ((packed and 0xffffffffL).toInt() / 2.0f))
        return IntOffset(ComposeUtils.intOffset(0, y))
      }
      6    -> {
        val intSize = p1 as IntSize
        val left = p2 as LayoutDirection
        val bias = this.target as BiasAlignment
        val rect = intSize.packedValue
        return IntOffset(bias.align(0L, rect, left))
      }
      else -> {
        val intSize = p1 as IntSize
        val left = p2 as LayoutDirection
        val wrapDirection = this.target as Scroller
        val rect = intSize.packedValue
        // Only the width, taken from the high 32 bits, is aligned; y stays 0.
        val x = wrapDirection.align((rect shr 32).toInt(), left)
        return IntOffset(ComposeUtils.intOffset(x, 0))
      }
    }
  }
}
