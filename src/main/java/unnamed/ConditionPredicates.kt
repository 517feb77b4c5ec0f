/*
 * Bundles 29 one-argument functions into one Function1 class, with the integer mode choosing the
 * branch in invoke. Modes 0–4 are type tests, 5–22 convert packed geometry values to and from
 * Vector1, Vector2 and Vector4, 23–25 look things up from an Android View, 26–27 produce labels
 * for work objects, and 28 picks an enter/exit spec from a transition segment. The companion holds
 * one shared preset for each mode 0–27, and the TransitionHost constructor builds mode 28.
 * Arguments are cast without checks, so a value of the wrong type raises ClassCastException, and
 * an unknown mode throws from the else branch.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import kotlin.jvm.internal.Lambda

/**
 * Lambda receives only arity, and mode alone decides what invoke does.
 */
class ConditionPredicates(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

  /**
   * host is ignored, so every instance built this way runs mode 28.
   */
  constructor(host: TransitionHost) : this(1, 28)

  override fun invoke(v: Any?): Any? = when (mode) {

    0 -> {
      v is String
    }
    1 -> {
      v is Number
    }
    2 -> {
      v is Number
    }
    3 -> {
      v is String
    }
    4 -> {
      v is String
    }
    5 -> {
      // The packed value holds x in the high 32 bits and y in the low 32 bits
      val packed = (v as DpOffset).packed
      // The halves are reinterpreted as float bits with Float.fromBits rather than converted
      // numerically, and this only happens once the value is known not to be the unspecified
      // sentinel.
      val unspecified = DpOffset.unspecified
      var pair: Any? = null
      if (packed != unspecified) {
        val x = Float.fromBits((packed shr 32).toInt())
        if (packed != unspecified) {
          val y = Float.fromBits((packed and 0xffffffffL).toInt())
          pair = Vector2(x, y)
        } else {
          ErrorUtils.illegalState("DpOffset is unspecified")
        }
      } else {
        // For an unspecified offset the error goes to ErrorUtils.illegalState, and pair stays null
        // if that call returns.
        ErrorUtils.illegalState("DpOffset is unspecified")
      }
      pair
    }
    6 -> {
      val vec = v as Vector2
      DpOffset(DpOffsetPacking.pack(vec.x, vec.y))
    }
    7 -> {
      val dp = v as Dp
      Vector1(dp.value)
    }
    8 -> {
      val vec = v as Vector1
      Dp(vec.value)
    }
    9 -> {
      // toFloat keeps fractions, so 2.5 gives Vector1(2.5f), and mode 10 returns that float
      // unchanged.
      val f = (v as Number).toFloat()
      Vector1(f)
    }
    10 -> {
      (v as Vector1).value
    }
    // The halves are read as signed ints and then widened, so the packed value (3L shl 32) or 5
    // gives Vector2(3f, 5f), and a low half of 0xFFFFFFFF gives -1f.
    11 -> {
      val packed = (v as PackedSize).packedValue
      Vector2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
    }
    12 -> {
      val vec = v as Vector2
      // Float components pass through FloatRounding.round before being packed as integers, so
      // fractional input does not survive a round trip through mode 11.
      PackedSize(IntSizes.intSize(FloatRounding.round(vec.x), FloatRounding.round(vec.y)))
    }
    13 -> {
      val packed = (v as IntOffset).packed
      // This unpacks the same way as mode 11, with x in the high half and y in the low half.
      Vector2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
    }
    14 -> {
      val vec = v as Vector2
      IntOffset(IntOffsetPacking.pack(FloatRounding.round(vec.x), FloatRounding.round(vec.y)))
    }
    15 -> {
      // toInt truncates before the value is widened, so 2.9 becomes Vector1(2f), and mode 16
      // truncates the float again on the way out.
      val i = (v as Number).toInt()
      Vector1(i.toFloat())
    }
    16 -> {
      (v as Vector1).value.toInt()
    }
    17 -> {
      val packed = (v as SizeHelper).packedValue
      val width = SizeHelper.width(packed)
      val height = SizeHelper.height(packed)
      Vector2(width, height)
    }
    18 -> {
      val vec = v as Vector2
      SizeHelper(SizeHelper.size(vec.x, vec.y))
    }
    19 -> {
      // The two corners map in order to x, y, z and w, and mode 20 reads them back in the same
      // order.
      val r = v as Rect
      Vector4(r.x1, r.y1, r.x2, r.y2)
    }
    20 -> {
      val v4 = v as Vector4
      Rect(v4.x, v4.y, v4.z, v4.w)
    }
    21 -> {
      val packed = (v as Offset).packed
      val x = Offset.xOf(packed)
      val y = Offset.yOf(packed)
      Vector2(x, y)
    }
    22 -> {
      val vec = v as Vector2
      Offset(OffsetPacking.pack(vec.x, vec.y))
    }
    23 -> {
      val view = v as View
      // A view that is not a ViewGroup yields null rather than a holder.
      val group: ViewGroup? = if (view is ViewGroup) view else null
      if (group != null) ViewGroupHolder(group) else null
    }
    24 -> {
      // A parent that is only a ViewParent and not a View, or no parent at all, yields null.
      val parent: ViewParent? = (v as View).parent
      parent as? View
    }
    // This is null when nothing is stored under that tag id or the stored object has another type.
    25 -> {
      (v as View).getTag(ViewTreeIds.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedOwner
    }
    26 -> {
      val rp = v as Worker2
      // This uses the runtime class, so a subclass reports its own simple name.
      rp.javaClass.simpleName
    }
    27 -> {
      val vs = v as CacheEntry
      if (vs.isPeriodic()) "Periodic" else "OneTime"
    }
    28 -> {
      val segment = v as TransitionSegment
      val preEnter = EnterExitPhase.PreEnter
      val visible = EnterExitPhase.Visible
      if (segment.isTransitioningBetween(preEnter, visible)) {
        EnterExitSpecs.defaultSpec
      } else if (segment.isTransitioningBetween(visible, EnterExitPhase.PostExit)) {
        EnterExitSpecs.defaultSpec
      } else {
        EnterExitSpecs.defaultSpec
      }
    }
    else -> throw ErrorFactory.unexpectedValue(v)
  }

  /**
   * Shared presets, all with arity 1; behaviour comes from the mode number, not from the field
   * name.
   */
  companion object {

    @JvmField
    val StringTest = ConditionPredicates(1, 0)

    @JvmField
    val NumberTest = ConditionPredicates(1, 1)

    @JvmField
    val NumberTest2 = ConditionPredicates(1, 2)

    @JvmField
    val StringTest2 = ConditionPredicates(1, 3)

    @JvmField
    val StringTest3 = ConditionPredicates(1, 4)

    @JvmField
    val DpOffsetToPair = ConditionPredicates(1, 5)

    @JvmField
    val PairToDpOffset = ConditionPredicates(1, 6)

    @JvmField
    val DpToVector = ConditionPredicates(1, 7)

    @JvmField
    val VectorToDp = ConditionPredicates(1, 8)

    @JvmField
    val NumberToVector = ConditionPredicates(1, 9)

    @JvmField
    val VectorToFloat = ConditionPredicates(1, 10)

    @JvmField
    val IntSizeToPair = ConditionPredicates(1, 11)

    @JvmField
    val PairToIntSize = ConditionPredicates(1, 12)

    @JvmField
    val IntOffsetToPair = ConditionPredicates(1, 13)

    @JvmField
    val PairToIntOffset = ConditionPredicates(1, 14)

    @JvmField
    val NumberToIntVector = ConditionPredicates(1, 15)

    @JvmField
    val IntVectorToInt = ConditionPredicates(1, 16)

    @JvmField
    val SizeToPair = ConditionPredicates(1, 17)

    @JvmField
    val PairToSize = ConditionPredicates(1, 18)

    @JvmField
    val RectToVector4 = ConditionPredicates(1, 19)

    @JvmField
    val Vector4ToRect = ConditionPredicates(1, 20)

    @JvmField
    val OffsetToPair = ConditionPredicates(1, 21)

    @JvmField
    val PairToOffset = ConditionPredicates(1, 22)

    @JvmField
    val ViewToViewGroupHolder = ConditionPredicates(1, 23)

    @JvmField
    val ViewToParentView = ConditionPredicates(1, 24)

    @JvmField
    val ViewToLifecycleOwner = ConditionPredicates(1, 25)

    @JvmField
    val ObjectToSimpleName = ConditionPredicates(1, 26)

    @JvmField
    val WorkSpecToState = ConditionPredicates(1, 27)
  }
}
