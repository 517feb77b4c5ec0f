/*
 * Groups static helpers on the companion of an abstract base whose subclasses supply view, margin,
 * offset and typeface hooks. The duration helpers share one packed Long form: a value shifted left
 * one bit, with low bit 0 for nanoseconds and 1 for milliseconds. The bounds ±4611686018427387903
 * act as saturated ends that addDurations absorbs instead of summing. parseIsoDuration builds on
 * addDurations and longToDuration, and the other converters fall back from nanoseconds to
 * milliseconds when a value is too large. Other helpers resolve text styles, compare JSON, write
 * parcel markers, look up processes, read font metadata, HTTP status lines and path data, and
 * build share bundles; crossfade feeds crossfadeTransition, parsePathNodes uses copyFloats and
 * getCurrentProcess uses getProcessesForApp. Shared mutable state includes the reflective Canvas
 * method cache that setReorderBarrier fills on its first call.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.common.util.ProcessUtils
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses implement the abstract hooks at the bottom. The companion's helpers need no instance
 * and are called statically.
 */
abstract class MediaUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    companion object {

        @JvmField
        val blockCounts = intArrayOf(1, 2, 3, 6)

        // getSyncFrameSize picks a rate from this table by sampleRateIndex and accepts indexes 0
        // to 2 only.
        @JvmField
        val sampleRates = intArrayOf(48000, 44100, 32000)

        @JvmField
        val halfSampleRates = intArrayOf(24000, 22050, 16000)

        @JvmField
        val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        // Indexed by frameSizeCode / 2 in getSyncFrameSize when the sample rate is 48000 or 32000.
        // Its 19 entries line up one for one with frameSizes44100.
        @JvmField
        val bitrates = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640
        )

        // Read by getSyncFrameSize only at 44100. It has the same 19 slots as bitrates, so both
        // tables share the frameSizeCode / 2 index range of 0 to 18.
        @JvmField
        val frameSizes44100 = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )

        // Returns a copy of style where every unset span and paragraph attribute has been replaced
        // by a default, so later readers never see an unspecified marker. layoutDirection affects
        // only the paragraph's text direction. A layout ordinal other than 0 or 1 goes to
        // Assertions2.throwNoWhenBranchMatched and then returns null.
        @JvmStatic
        fun convertConfig(style: Config2, layoutDirection: LayoutDirection): Config2? {
            val span = style.spanConfig
            val foreground = span.foreground
            val letterSpacing = span.letterSpacing
            val defaultForeground = DefaultValues.defaultForeground
            // A foreground equal to the unspecified marker is replaced by the result of the
            // default supplier. Any other value is kept as it is.
            val resolvedForeground =
                if (foreground == ForegroundDefaults.unspecified) defaultForeground.invoke() as ForegroundStyle else foreground
            val fontSize = span.fontSize
            // Font size and letter spacing use ResourceHolder.isUnspecified to decide whether the
            // SpanDefaults value applies.
            val resolvedFontSize = if (ResourceHolder.isUnspecified(fontSize)) SpanDefaults.fontSize else fontSize
            val fontWeight = span.fontWeight ?: FontWeightValue.normal
            // A missing style, synthesis or baseline shift falls back to 0, 1 and a multiplier of
            // 0.0 respectively, each wrapped in its value type.
            val fontStyle = FontStyleValue(span.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesisValue(span.fontSynthesis?.value ?: 1)
            val fontFamily = span.fontFamily ?: FontFamilyValue.defaultFamily
            val featureSettings = span.fontFeatureSettings ?: ""
            val resolvedLetterSpacing =
                if (ResourceHolder.isUnspecified(letterSpacing)) SpanDefaults.letterSpacing else letterSpacing
            val baselineShift = BaselineShiftValue(span.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = span.geometricTransform ?: GeometricTransform.none
            // A missing locale list takes whatever LocaleDefaults.current() returns at call time,
            // so the result can differ between calls.
            val localeList = span.localeList ?: LocaleDefaults.current()
            val background = span.background
            val resolvedBackground = if (background == ColorDefaults.unspecified) SpanDefaults.background else background
            val decoration = span.textDecoration ?: DecorationValue.none
            val shadow = span.shadow ?: ShadowValue.none
            val drawStyle = span.drawStyle ?: DrawStyleDefaults.fill
            val resolvedSpan = SpanConfig(
                resolvedForeground, resolvedFontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                featureSettings, resolvedLetterSpacing, baselineShift, geometricTransform, localeList,
                resolvedBackground, decoration, shadow, drawStyle
            )

            val paragraph = style.paragraphConfig
            var textAlign = paragraph.textAlign
            val lineHeight = paragraph.lineHeight
            // Starts at 5, which is the value kept when the direction is 3 and the layout ordinal
            // is 1.
            var textDirection = 5
            // Int.MIN_VALUE marks an unset alignment, which is replaced by 5.
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val direction = paragraph.textDirection
            // Direction 3 becomes 4 for layout ordinal 0 and stays 5 for ordinal 1. Int.MIN_VALUE
            // becomes 1 for ordinal 0 and 2 for ordinal 1. Any other direction passes through
            // unchanged.
            if (direction == 3) {
                val ordinal = layoutDirection.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Assertions2.throwNoWhenBranchMatched()
                        return null
                    }
                } else {
                    textDirection = 4
                }
            } else if (direction == Int.MIN_VALUE) {
                val ordinal = layoutDirection.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Assertions2.throwNoWhenBranchMatched()
                        return null
                    }
                    textDirection = 2
                } else {
                    textDirection = 1
                }
            } else {
                textDirection = direction
            }
            val resolvedLineHeight =
                if (ResourceHolder.isUnspecified(lineHeight)) ParagraphDefaults.lineHeight else lineHeight
            val textIndent = paragraph.textIndent ?: TextIndentValue.none
            val platformStyle = paragraph.platformStyle
            var lineBreak = paragraph.lineBreak
            // A lineBreak of 0 counts as unset and is replaced by 66305.
            if (lineBreak == 0) {
                lineBreak = 66305
            }
            // Int.MIN_VALUE marks unset hyphens, which resolve to 1.
            val hyphens = if (paragraph.hyphens == Int.MIN_VALUE) 1 else paragraph.hyphens
            val textMotion = paragraph.textMotion ?: TextMotionValue.staticMotion
            val resolvedParagraph = ParagraphConfig(
                textAlign, textDirection, resolvedLineHeight, textIndent, platformStyle, lineBreak, hyphens, textMotion
            )
            // The third Config2 argument is always 0 here, whatever style held.
            return Config2(resolvedSpan, resolvedParagraph, 0)
        }

        // Adds two packed-range values. Two finite values give their sum, clamped to
        // ±4611686018427387903. A finite value plus a bound gives the bound. Two bounds of the
        // same sign give the first. Opposite bounds give 9223372036854759646L, which
        // parseIsoDuration checks for and rejects.
        @JvmStatic
        fun addDurations(first: Long, second: Long): Long {
            if (first != 4611686018427387903L && first != -4611686018427387903L) {
                if (second != 4611686018427387903L && second != -4611686018427387903L) {
                    // Both operands lie strictly inside ±4611686018427387903, so their raw sum
                    // stays within Long range before the clamp. For example, 4611686018427387900 +
                    // 10 clamps to 4611686018427387903.
                    return MathUtils.clamp(first + second, -4611686018427387903L, 4611686018427387903L)
                }
                return second
            }
            if (-4611686018427387903L < second && second < 4611686018427387903L) {
                return first
            }
            // The xor of two Longs is non-negative exactly when their sign bits agree.
            if ((second xor first) >= 0L) {
                return first
            }
            return 9223372036854759646L
        }

        // Millis within ±4611686018426 are multiplied into nanoseconds, which still fit the
        // nanosecond range, and packed with a 0 low bit. For example, 2 ms becomes 2,000,000 ns
        // and packs to 4,000,000. Larger magnitudes are clamped to the bounds and packed as
        // milliseconds.
        @JvmStatic
        fun millisToDuration(l: Long): Long = when (l) {
            in -4611686018426..4611686018426 -> nanosToDuration(l * 1000000)
            else -> encodeMillis(MathUtils.clamp(l, -4611686018427387903L, 4611686018427387903L))
        }

        // Parses a duration such as "-PT1H30M" or "P2DT0.5S" into the packed form. The accepted
        // shape is an optional sign, then 'P', then an optional day part, then after 'T' the hour,
        // minute and second parts; only seconds may carry a fraction. Whole units accumulate as
        // milliseconds and the fraction as nanoseconds, and the two are joined at the end.
        // Malformed input goes to Assertions2.failArgument, and 0 is returned after it.
        @JvmStatic
        fun parseIsoDuration(s: String): Long {
            if (s.length == 0) {
                Assertions2.failArgument("The string is empty")
                return 0L
            }

            var index: Int
            val c = s[0]
            val isNegative: Boolean
            // A leading '+' or '-' is consumed, leaving index on the 'P'. Only '-' makes the final
            // result negative.
            if (c != '+') {
                index = if (c == '-') 1 else 0
                isNegative = index != 0
            } else {
                isNegative = false
                index = 1
            }

            if (s.length <= index) {
                Assertions2.failArgument("No components")
                return 0L
            }
            if (s[index] != 'P') {
                Assertions2.failArgument("")
                return 0L
            }
            // A bare "P" with nothing after it is rejected.
            index++
            if (index == s.length) {
                Assertions2.failArgument("")
                return 0L
            }

            var isTimeComponent = false
            var millis = 0L
            var fractionNanos = 0L

            var prevUnit: DurationUnitKind? = null
            while (index < s.length) {
                val component = s[index]
                // 'T' is accepted once and must be followed by at least one component. A second
                // 'T' or a trailing one fails.
                if (component == 'T') {
                    if (!isTimeComponent) {
                        index++
                        if (index != s.length) {
                            isTimeComponent = true
                            continue
                        }
                    }
                    Assertions2.failArgument("")
                    return 0L
                }

                // limits holds the quotient and remainder that bound how large the accumulated
                // digits may grow. The check below uses both.
                val limits = Timestamp.INFINITE
                var digitIndex: Int
                val sign: Int
                // Each component may carry its own sign. That sign multiplies only that component,
                // separately from the sign of the whole string.
                if (component != '+') {
                    if (component == '-') {
                        digitIndex = index + 1
                        sign = -1
                    } else {
                        digitIndex = index
                        sign = 1
                    }
                } else {
                    digitIndex = index + 1
                    sign = 1
                }
                // numberStart is where the digits must begin. If digitIndex never moves past it,
                // the component had no digits at all.
                val numberStart = index + (if (component != '+' && component != '-') 0 else 1)

                // Leading zeros are skipped before accumulating, so a long run of zeros cannot
                // trip the size limit.
                while (digitIndex < s.length && s[digitIndex] == '0') digitIndex++
                var value = 0L
                digits@ while (true) {
                    if (digitIndex < s.length) {
                        val code = s[digitIndex].code
                        if (48 <= code && code < 58) {
                            val digit = code - 48
                            // The next digit is accepted only while value * 10 + digit cannot pass
                            // the limit held in Timestamp.INFINITE.
                            if (value <= limits.quotient && (value != limits.quotient || digit <= limits.remainder)) {
                                // value * 8 + value * 2 + digit equals value * 10 + digit, the
                                // next decimal step.
                                value = (value shl 3) + (value shl 1) + digit
                                digitIndex++
                                continue@digits
                            }
                            // Too many digits: skip the rest and saturate
                            while (digitIndex < s.length) {
                                val ch = s[digitIndex]
                                if ('0' > ch || ch >= ':') break
                                digitIndex++
                            }
                            // A number too long to fit saturates to 4611686018427387903, provided
                            // a unit letter follows it. Digits that run to the end of the string
                            // fail instead.
                            if (digitIndex != s.length && digitIndex != numberStart) {
                                value = 4611686018427387903L
                                break@digits
                            }
                            Assertions2.failArgument("")
                            return 0L
                        }
                    }
                    // Ending the string here means no unit letter follows. Having no digits at all
                    // is an error too.
                    if (digitIndex == s.length || digitIndex == numberStart) {
                        Assertions2.failArgument("")
                        return 0L
                    }
                    break@digits
                }

                // For a fraction, up to six digits go into micros and up to nine more into nanos,
                // each padded with zeros to full width. For example, "1.5S" gives micros 500000
                // and nanos 0. Any digits past the fifteenth are skipped.
                if (s[digitIndex] == '.') {
                    val fractionStart = digitIndex + 1
                    // digitIndex + 7 equals fractionStart + 6, which caps the micro digits at six.
                    digitIndex += 7
                    val microLimit = Math.min(digitIndex, s.length)
                    var microIndex = fractionStart
                    var micros = 0
                    while (microIndex < microLimit) {
                        val code = s[microIndex].code
                        if (48 > code || code >= 58) break
                        micros = (code - 48) + ((micros shl 3) + (micros shl 1))
                        microIndex++
                    }
                    repeat(6 - (microIndex - fractionStart)) {
                        micros = (micros shl 1) + (micros shl 3)
                    }
                    val nanoLimit = Math.min(microIndex + 9, s.length)
                    digitIndex = microIndex
                    var nanos = 0
                    while (digitIndex < nanoLimit) {
                        val code = s[digitIndex].code
                        if (48 > code || code >= 58) break
                        nanos = (code - 48) + ((nanos shl 3) + (nanos shl 1))
                        digitIndex++
                    }
                    repeat(9 - (digitIndex - microIndex)) {
                        nanos = (nanos shl 1) + (nanos shl 3)
                    }
                    while (digitIndex < s.length) {
                        val ch = s[digitIndex]
                        if ('0' > ch || ch >= ':') break
                        digitIndex++
                    }

                    // A fraction is legal only on seconds. It needs at least one digit and then an
                    // 'S' before the end of the string.
                    if (digitIndex == fractionStart || digitIndex == s.length || s[digitIndex] != 'S') {
                        Assertions2.failArgument("")
                        return 0L
                    }

                    val signLong = sign.toLong()
                    val secondsUnit = DurationUnitKind.SECONDS
                    // Fraction holds 15 digits after the decimal point
                    val scaled = (micros * 1000000000L + nanos).toDouble()
                    // The scale factor is chosen by the ordinal of SECONDS in DurationUnitKind.
                    // The rounded value, times the component's sign, becomes fractionNanos.
                    val rounded: Long = when (secondsUnit.ordinal) {
                        0 -> RoundingUtils.roundToLong(scaled * 1e-15)
                        1 -> RoundingUtils.roundToLong(scaled * 1e-12)
                        2 -> RoundingUtils.roundToLong(scaled * 1e-09)
                        3 -> RoundingUtils.roundToLong(scaled * 1e-06)
                        4 -> RoundingUtils.roundToLong(scaled * 6e-05)
                        5 -> RoundingUtils.roundToLong(scaled * 0.0036)
                        6 -> RoundingUtils.roundToLong(scaled * 0.0864)
                        else -> {
                            Assertions2.failUnexpectedValue("Unknown unit: $secondsUnit")
                            0L
                        }
                    }
                    fractionNanos = rounded * signLong
                }

                // After a fraction this character is always 'S', as checked above.
                val unit: DurationUnitKind? = when (s[digitIndex]) {
                    'D' -> DurationUnitKind.DAYS
                    'H' -> DurationUnitKind.HOURS
                    'M' -> DurationUnitKind.MINUTES
                    'S' -> DurationUnitKind.SECONDS
                    else -> null
                }
                if (unit == null) {
                    throw IllegalArgumentException("Unknown duration unit short name: " + s[digitIndex])
                }
                // Each unit must compare lower than the one before it, so a repeated unit such as
                // "PT1M1M" is rejected.
                if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
                    Assertions2.failArgument("Unexpected order of duration components")
                    return 0L
                }
                // Days are allowed only before 'T' and every other unit only after it. As a result
                // a day component is always the first one, and assigning to millis starts the
                // total.
                if (unit == DurationUnitKind.DAYS) {
                    if (isTimeComponent) {
                        Assertions2.failArgument("")
                        return 0L
                    }
                    millis = DurationConversions.toMillis(value, unit) * sign
                } else {
                    if (!isTimeComponent) {
                        Assertions2.failArgument("")
                        return 0L
                    }
                    // addDurations saturates at the bounds. The marker it returns for opposite
                    // bounds is rejected here.
                    millis = addDurations(millis, DurationConversions.toMillis(value, unit) * sign)
                    if (millis == 9223372036854759646L) {
                        Assertions2.failArgument("")
                        return 0L
                    }
                }
                // Moves past the unit letter to the start of the next component.
                index = digitIndex + 1
                prevUnit = unit
            }
            // The millisecond total and the fraction nanoseconds are converted separately and then
            // added through DurationValue.
            var result = DurationValue.plus(
                longToDuration(millis, DurationUnitKind.MILLISECONDS),
                longToDuration(fractionNanos, DurationUnitKind.NANOSECONDS)
            )
            // The leading sign is applied last, and a zero result is left as it is rather than
            // negated.
            if (isNegative) {
                if (!Durations.areEqual(result, DurationValue.zeroValue)) {
                    result = DurationValue.negate(result)
                }
            }
            return result
        }

        // Packs nanoseconds with a 0 low bit, so 1500 ns becomes 3000.
        @JvmStatic
        fun nanosToDuration(l: Long): Long = (l).shl(1)

        // Packs milliseconds with a 1 low bit, so 5 ms becomes 11.
        @JvmStatic
        fun encodeMillis(l: Long): Long = (l shl 1) + 1L

        // Converts value from unit into the packed form. It uses nanoseconds when the value fits
        // within ±4611686018426999999 ns, and milliseconds otherwise.
        @JvmStatic
        fun longToDuration(value: Long, unit: DurationUnitKind): Long {
            val sourceUnit = unit.timeUnit
            val nanosUnit = TimeUnit.NANOSECONDS
            // maxInUnit is how many whole units fit into the nanosecond bound. For milliseconds
            // this is 4611686018426.
            val maxInUnit = sourceUnit.convert(4611686018426999999L, nanosUnit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return nanosToDuration(nanosUnit.convert(value, sourceUnit))
            }
            // For units from MILLISECONDS upward, the magnitude is converted and the sign put back
            // afterwards. Long.MIN_VALUE is first raised to -Long.MAX_VALUE so that Math.abs stays
            // positive.
            if (unit.compareTo(DurationUnitKind.MILLISECONDS) >= 0) {
                val signum = java.lang.Long.signum(value).toLong()
                return encodeMillis(
                    DurationConversions.toMillis(
                        Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value),
                        unit
                    ) * signum
                )
            }
            // Smaller units that overflow the nanosecond range are converted to milliseconds and
            // clamped to the bounds.
            return encodeMillis(
                MathUtils.clamp(
                    TimeUnit.MILLISECONDS.convert(value, sourceUnit),
                    -4611686018427387903L,
                    4611686018427387903L
                )
            )
        }

        // Rounds value to whole nanoseconds when the result fits the nanosecond range. Otherwise
        // it rounds to milliseconds and goes through millisToDuration. A NaN input goes to
        // failArgument.
        @JvmStatic
        fun doubleToDuration(value: Double, unit: DurationUnitKind): Long {
            val nanos = UnitConversions.convert(value, unit, DurationUnitKind.NANOSECONDS)
            if (!nanos.isNaN()) {
                val rounded = RoundingUtils.roundToLong(nanos)
                // The lower limit is inclusive at -4611686018426999999 and the upper exclusive at
                // 4611686018427000000. That gives the same magnitude limit on both sides.
                if (-4611686018426999999L <= rounded && rounded < 4611686018427000000L) {
                    return nanosToDuration(rounded)
                }
                return millisToDuration(
                    RoundingUtils.roundToLong(UnitConversions.convert(value, unit, DurationUnitKind.MILLISECONDS))
                )
            }
            Assertions2.failArgument("Duration value cannot be NaN.")
            return 0L
        }

        // For units up to SECONDS an Int always fits in nanoseconds. Int.MAX_VALUE seconds is
        // about 2.15e18 ns, below the nanosecond bound, so the conversion is direct. Larger units
        // go through longToDuration's range checks.
        @JvmStatic
        fun intToDuration(value: Int, unit: DurationUnitKind): Long {
            if (unit.compareTo(DurationUnitKind.SECONDS) <= 0) {
                return nanosToDuration(TimeUnit.NANOSECONDS.convert(value.toLong(), unit.timeUnit))
            }
            return longToDuration(value.toLong(), unit)
        }

        // A null, empty or whitespace-only name goes to Assertions2.failArgument and yields null.
        // Any other name builds a DatabaseBuilder for klass.
        @JvmStatic
        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            s: String?
        ): DatabaseBuilder? = if (!s.isNullOrBlank()) DatabaseBuilder(context, klass, s)
        else {
            Assertions2.failArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            null
        }

        // Promotes to the widest operand type in the order Double, Float, Long, Int. For example,
        // add(1, 2L) is 3L and add(1, 2.5f) is 3.5f. Byte and Short operands are summed as Int,
        // which can overflow like any Int sum.
        @JvmStatic
        fun add(left: Number, right: Number): Number {
            return when {
                left !is Double && right !is Double -> when {
                    left is Float || right is Float -> left.toFloat() + right.toFloat()
                    left !is Long && right !is Long -> left.toInt() + right.toInt()
                    else -> left.toLong() + right.toLong()
                }
                else -> left.toDouble() + right.toDouble()
            }
        }

        // Uses the same promotion as add, so subtract(5, 2.0) is the Double 3.0.
        @JvmStatic
        fun subtract(left: Number, right: Number): Number {
            return when {
                left !is Double && right !is Double -> when {
                    left is Float || right is Float -> left.toFloat() - right.toFloat()
                    left !is Long && right !is Long -> left.toInt() - right.toInt()
                    else -> left.toLong() - right.toLong()
                }
                else -> left.toDouble() - right.toDouble()
            }
        }

        // Compares JSON values structurally. Objects match when they have equal key sets and
        // recursively equal values, in any key order. Arrays match element by element in order.
        // Other values fall back to equals. Two nulls are equal, and exactly one null is not.
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonEquals(first: Any?, second: Any?): Boolean {
            if (first == null && second == null) {
                return true
            }
            if (first == null || second == null) {
                return false
            }
            if (first === second) {
                return true
            }
            if (first is JSONObject && second is JSONObject) {
                // Equal lengths, plus every key of first being present in second, means the key
                // sets are identical.
                if (first.length() != second.length()) {
                    return false
                }
                for (key in first.keys()) {
                    if (!second.has(key) || !jsonEquals(first.get(key), second.get(key))) {
                        return false
                    }
                }
                return true
            }
            if (first is JSONArray && second is JSONArray) {
                if (first.length() != second.length()) {
                    return false
                }
                for (index in 0 until first.length()) {
                    if (!jsonEquals(
                            first.get(index),
                            second.get(index)
                        )
                    ) {
                        return false
                    }
                }
                return true
            }
            return first == second
        }

        // Writes a 1 marker followed by the object, or only a 0 marker for null.
        // readNullableParcelable reads this same layout, so writes and reads must stay in the same
        // order.
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        // Any non-zero marker is taken to mean present, and the parcel is handed to creator at its
        // current position.
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
            when (parcel.readInt()) {
                0 -> null
                else -> creator.createFromParcel(parcel)
            }

        // Lists the running processes that share this app's uid. Each entry is flagged when its
        // name equals the app's default process name. The list is empty when the ActivityManager
        // or its process list is unavailable.
        @JvmStatic
        fun getProcessesForApp(context: Context): ArrayList<ProcessInfo> {
            val appInfo = context.applicationInfo

            val myUid = appInfo.uid
            val myProcess = appInfo.processName

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val apps = activityManager?.runningAppProcesses ?: listOf()

            val destination = ArrayList<ActivityManager.RunningAppProcessInfo>()
            messagesLoop@ for (message in apps) {
                // Null entries and processes of other uids are dropped before mapping.
                if (message == null) continue@messagesLoop
                if (message.uid != myUid) continue@messagesLoop
                destination.add(message)
            }
            // Sizes the result from the filtered list, falling back to 10 when no size is known.
            val collectionSizeOrDefault =
                CollectionUtils.collectionSizeOrDefault(destination, 10)
            val arrayList = ArrayList<ProcessInfo>(collectionSizeOrDefault)
            for (info in destination) {
                arrayList.add(
                    ProcessInfo(
                        info.pid,
                        info.importance,
                        info.processName,
                        info.processName == myProcess
                    )
                )
            }
            return arrayList
        }

        // Looks up this pid among the app's running processes. If it is absent, an entry is built
        // with importance 0, the default-process flag false, and a name from the newest API that
        // can supply one.
        @JvmStatic
        fun getCurrentProcess(context: Context): ProcessInfo {
            val myPid = Process.myPid()
            return getProcessesForApp(context).find { it.pid == myPid } ?: ProcessInfo(
                myPid, 0,
                when {
                    // Above API 33 Process.myProcessName is used. From 28 to 33
                    // Application.getProcessName is tried first. A null result or an older release
                    // falls back to ProcessUtils, and then to an empty name.
                    android.os.Build.VERSION.SDK_INT > 33 -> {
                        Process.myProcessName()
                    }
                    else -> (if (android.os.Build.VERSION.SDK_INT >= 28) Application.getProcessName() else null)
                        ?: ProcessUtils.getMyProcessName() ?: ""
                }, false
            )
        }

        /**
         * Writes two table-encoded bytes into [array] for each byte of [offset], from the high byte down.
         */
        @JvmStatic
        fun writeEncoded(offset: Long, integersToSkip: Int, integersCount: Int, trim: Int, array: ByteArray) {
            // localCount starts at byte index 7 - integersCount and steps down to 8 - trim
            // inclusive. Each step writes the table entry for that byte as two bytes, high half
            // first, and advances the output by 2. For example, integersCount 0 and trim 1 write
            // only the top byte into array[integersToSkip] and the slot after it. If 8 - trim is
            // greater than the start index, nothing is written.
            var localOffset = integersToSkip
            var localCount = 7 - integersCount
            val localTo = 8 - trim

            if (localTo <= localCount) {
                while (true) {
                    // localCount shl 3 turns the byte index into a bit shift, so index 7 reads
                    // bits 56 to 63.
                    val byteValue = (offset shr (localCount shl 3) and 0xffL).toInt()
                    val encoded = Crc16Table.table[byteValue]
                    array[localOffset] = (encoded shr 8).toByte()
                    array[localOffset + 1] = encoded.toByte()
                    localOffset += 2
                    if (localCount == localTo) {
                        return
                    }
                    localCount--
                }
            }
        }

        /**
         * Returns the frame size in bytes for a sample-rate index and frame-size code, or -1 when out of range.
         */
        @JvmStatic
        fun getSyncFrameSize(sampleRateIndex: Int, frameSizeCode: Int): Int {
            // A rate index outside 0..2, a negative code or a code above 37 gives -1. At 44100 the
            // size is (code % 2 + frameSizes44100[code / 2]) * 2, so code 5 gives (1 + 104) * 2 =
            // 210. Otherwise code 4 reads bitrate 48, giving 48 * 6 = 288 at 32000 and 48 * 4 =
            // 192 at 48000.
            val halfCode = frameSizeCode / 2
            if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0 && halfCode < 19) {
                val sampleRate = sampleRates[sampleRateIndex]
                if (sampleRate == 44100) {
                    return (frameSizeCode % 2 + frameSizes44100[halfCode]) * 2
                }
                val bitrate = bitrates[halfCode]
                if (sampleRate == 32000) {
                    return bitrate * 6
                }
                return bitrate * 4
            }
            return -1
        }

        @JvmStatic
        fun wrapArray(items: Array<Any>): LabeledSize = LabeledSize(items)

        // Searches the groups in [start, end) depth first. The target is a group keyed 206
        // carrying the reference object key, whose slot 0 is a ReferenceHolder owned by target.
        // Returns that group's index, or null when none matches.
        @JvmStatic
        fun indexOfTag(
            reader: GroupReader,
            target: CompositionRef,
            start: Int,
            end: Int
        ): Int? {
            val groups = reader.groups
            var offset = start
            while (offset < end) {
                // Each group takes five ints in groups and the fourth holds its size, so groupEnd
                // is the index of the next sibling.
                val groupEnd = groups[offset * 5 + 3] + offset
                if (reader.hasObjectKey(offset) && reader.groupKey(offset) == 206 &&
                    reader.objectKey(offset, groups) == CompositionKeys.reference
                ) {
                    val holder = reader.slotAt(offset, 0) as? ReferenceHolder
                    if (holder != null && holder.owner == target) {
                        return offset
                    }
                }
                // Children are searched only under groups that contain a mark. They start right
                // after the group itself and end at groupEnd.
                if (reader.containsMark(offset)) {
                    offset++
                    val location = indexOfTag(
                        reader,
                        target,
                        offset,
                        groupEnd
                    )
                    if (location != null) return location
                }
                offset = groupEnd
            }
            return null
        }

        // Filled by setReorderBarrier's lookup. It stays null when the lookup fails, and the
        // barrier call is then skipped.
        @JvmField
        var reorderBarrierMethod: Method? = null

        @JvmField
        var inorderBarrierMethod: Method? = null

        // Set after the first lookup attempt, whether it succeeded or failed, so later calls do
        // not repeat the reflection.
        @JvmField
        var barrierLookupDone: Boolean = false

        // On API 29 and above, toggles Z reordering through CanvasCompatApi29. Below that it
        // reflectively calls Canvas's insertReorderBarrier when enabling, or insertInorderBarrier
        // when disabling. It does nothing when the method could not be found.
        @JvmStatic
        fun setReorderBarrier(canvas: Canvas, enableReorder: Boolean) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                CanvasCompatApi29.instance.setZEnabled(canvas, enableReorder)
                return
            }
            if (!barrierLookupDone) {
                try {
                    if (android.os.Build.VERSION.SDK_INT == 28) {
                        // Looked up reflectively through Class.getDeclaredMethod
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java, arrayOf<Class<Any>>()::class.java
                        )
                        reorderBarrierMethod =
                            getDeclaredMethod.invoke(
                                Canvas::class.java, "insertReorderBarrier",
                                arrayOf<Class<*>>()
                            ) as Method?
                        inorderBarrierMethod =
                            getDeclaredMethod.invoke(
                                Canvas::class.java, "insertInorderBarrier",
                                arrayOf<Class<*>>()
                            ) as Method?
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    // The hidden methods must be made accessible before invoke can call them.
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                barrierLookupDone = true
            }
            // Invocation errors are swallowed, so drawing continues without the barrier.
            try {
                if (enableReorder) {
                    reorderBarrierMethod
                        ?.invoke(canvas, *arrayOfNulls<Any>(0))
                }
                if (!enableReorder) {
                    inorderBarrierMethod
                        ?.invoke(canvas, *arrayOfNulls<Any>(0))
                }
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
        }

        // Picks the font closest to style. Bit value 1 asks for weight 700, otherwise 400, and bit
        // value 2 asks for italic. The score is twice the weight gap plus 1 for an italic
        // mismatch; the lowest wins and ties keep the earlier font. For style 3, an upright 700
        // scores 1 and beats an italic 600, which scores 200. An empty array gives null.
        @JvmStatic
        fun matchFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
            val targetWeight = if ((style and 1) == 0) 400 else 700
            val targetItalic = (style and 2) != 0
            var best: FontInfo? = null
            var bestScore = MAX_WEIGHT
            for (sBestFont in fonts) {
                val score = (Math.abs(sBestFont.weight - targetWeight) * 2
                ).plus(
                    if (sBestFont.italic == targetItalic) 0 else 1
                )
                if (best == null || bestScore > score) {
                    best = sBestFont
                    bestScore = score
                }
            }
            return best
        }

        // Initial best score. The first font always replaces it, because best is still null at
        // that point.
        private const val MAX_WEIGHT: Int = Int.MAX_VALUE

        // Reads a table directory and finds the table tagged 'meta', then the entry in it tagged
        // 'Emji' or 'emji'. Returns an Mp4Metadata positioned on the little-endian root table
        // stored in that entry. It works on a duplicate, so the caller's buffer position and byte
        // order stay unchanged.
        @JvmStatic
        fun readMetadataBox(buffer: MappedByteBuffer): Mp4Metadata? {
            val dataView = buffer.duplicate()
            dataView.order(ByteOrder.BIG_ENDIAN)
            dataView.position(dataView.position() + 4) // Skip version

            fun ByteBuffer.getUshort(): Int = getShort().toInt() and 0xFFFF

            fun ByteBuffer.getUint(): Long = getInt().toLong() and 0xFFFFFFFF

            // Table count
            val num = dataView.getUshort()
            // More than 100 tables, no 'meta' table, or no matching entry all end in
            // IoErrors.fail.
            if (num <= 100) {
                dataView.position(dataView.position() + 6) // Skip the rest of the header
                var meta = -1L
                // Each directory record is 16 bytes: a tag, 4 skipped bytes, an offset, and 4 more
                // skipped bytes.
                for (j in 0..<num) {
                    val tag: Int = dataView.int
                    dataView.position(dataView.position() + 4)
                    val offset = dataView.getUint()

                    dataView.position(dataView.position() + 4)

                    if (tag == 0x6d657461) { // 'meta'
                        meta = offset
                        break
                    }
                }
                if (meta != -1L) {
                    // Moves to the absolute offset of the 'meta' table.
                    dataView.position(dataView.position() + (meta - dataView.position()).toInt())
                    // Skips the first 12 bytes of the 'meta' table to reach its entry count.
                    dataView.position(dataView.position() + 12)
                    val count = dataView.getUint()
                    // Each entry is 12 bytes: a tag, an offset from the start of the 'meta' table,
                    // and a skipped length.
                    for (i in 0..<count) {
                        val tag = dataView.getInt()
                        val dataOffset = dataView.getUint()
                        dataView.getInt()
                        // 'Emji' or 'emji'
                        if (0x456d6a69 == tag || 0x656d6a69 == tag) {
                            dataView.position((dataOffset + meta).toInt())
                            val metadata = Mp4Metadata()
                            // The payload's first int is the offset to the root table. The root's
                            // first int is subtracted from the root position to locate the vtable,
                            // whose first short is stored as the vtable size.
                            dataView.order(ByteOrder.LITTLE_ENDIAN)
                            val rootOffset = dataView.getInt(dataView.position())
                            val rootPosition = dataView.position() + rootOffset
                            metadata.buffer = dataView
                            metadata.position = rootPosition
                            val vtableStart = rootPosition - dataView.getInt(rootPosition)
                            metadata.vtableStart = vtableStart
                            metadata.vtableSize = (metadata.buffer as ByteBuffer).getShort(vtableStart).toInt()
                            return metadata
                        }
                    }
                }
            }
            IoErrors.fail("Cannot read metadata.")
            return null
        }

        // Gets the class loader that loaded the WebView implementation. It then calls the static
        // createWebViewProviderFactory of a class loaded through it, and returns the result as an
        // InvocationHandler.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun getWebViewProviderFactory(): InvocationHandler? {
            // From API 28 the platform exposes this loader directly. Earlier releases call the
            // hidden static WebView.getFactory and use the class loader of its result; reflection
            // errors there are reported and return null.
            val loader = if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                WebView.getWebViewClassLoader()
            } else {
                val factory = try {
                    val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    ErrorReporter.report(e);return null
                } catch (e: InvocationTargetException) {
                    ErrorReporter.report(e);return null
                } catch (e: IllegalAccessException) {
                    ErrorReporter.report(e);return null
                }
                factory!!.javaClass.classLoader
            }

            // Loading with initialize false leaves static initialization until the method is
            // invoked. Lookup and invocation errors here propagate to the caller as declared.
            val createMethod = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                loader
            ).getDeclaredMethod("createWebViewProviderFactory")

            val providerFactory = createMethod.invoke(null)

            return providerFactory as InvocationHandler?
        }

        // Each call creates a new single-thread executor with a fixed thread name. The caller owns
        // that executor's shutdown.
        @JvmStatic
        fun networkExecutor(): ExecutorService =
            Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))

        // Splits a status line into protocol, three-digit code and reason phrase. Any malformed
        // line throws ProtocolException. For example, "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and
        // "OK", and "HTTP/1.0 404" gives an empty reason.
        @JvmStatic
        fun parseStatusLine(s: String): GradientTypedHolder {
            val version: HttpProtocol
            val code: Int
            val reasonPhrase: String

            if (s.startsWith("HTTP/1.")) {
                // The minor version digit sits at index 7 and must be 0 or 1, followed by a space
                // at index 8.
                if (s.length < 9 || s[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $s")
                }
                val statusCode = s[7].code - '0'.code
                if (statusCode == 0) {
                    version = HttpProtocol.HTTP_1_0
                } else if (statusCode == 1) {
                    version = HttpProtocol.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: $s")
                }
                // The code occupies indices 9 to 11. When more text follows, index 12 must be a
                // space and the reason starts at 13.
                if (s.length < 12) {
                    throw ProtocolException("Unexpected status line: $s")
                }
                try {
                    code = s.substring(9, 12).toInt()
                } catch (e: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $s")
                }
                reasonPhrase = if (s.length > 12) {
                    if (s[12] != ' ') {
                        throw ProtocolException("Unexpected status line: $s")
                    }
                    s.subSequence(13, s.length) as String
                } else {
                    ""
                }
            } else if (s.startsWith("ICY ")) {
                // Shoutcast-style status line, treated as HTTP/1.0
                version = HttpProtocol.HTTP_1_0
                // The code occupies indices 4 to 6. Any reason starts at 8, after a space at index
                // 7, so "ICY 200 OK" gives 200 and "OK".
                if (s.length < 7) {
                    throw ProtocolException("Unexpected status line: $s")
                }
                try {
                    code = s.substring(4, 7).toInt()
                } catch (e: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $s")
                }
                reasonPhrase = if (s.length > 7) {
                    if (s[7] != ' ') {
                        throw ProtocolException("Unexpected status line: $s")
                    }
                    s.subSequence(8, s.length) as String
                } else {
                    ""
                }
            } else {
                throw ProtocolException("Unexpected status line: $s")
            }
            return GradientTypedHolder(version, code, reasonPhrase)
        }

        // Reads attr from the platform Animation_Activity style, returning -1 when it holds no
        // resource. The TypedArray is recycled before returning.
        @JvmStatic
        fun getActivityAnimationResource(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = array.getResourceId(0, -1)
            array.recycle()
            return resourceId
        }

        // Writes the whole array, together with its length, into a fresh ByteSink and wraps that
        // sink.
        @JvmStatic
        fun toPayload(bytes: ByteArray): BytePayload {
            val length = bytes.size
            val sink = ByteSink()
            sink.write(length, bytes)
            return BytePayload(sink)
        }

        // Composable body of a crossfade driven by transition. It remembers the list of states
        // being shown and a map from each state to its content lambda, and keeps both in step with
        // the transition's target. It then emits one layout node that composes each listed state's
        // content in a movable group keyed by that state. A 3-bit slot in changed left at 0 sends
        // the matching argument to the composer's change tracking.
        @JvmStatic
        fun crossfadeTransition(
            transition: TransitionState,
            modifier: ModifierChain?,
            animationSpec: AnimationSpecValue?,
            contentKey: Function1<*, *>?,
            content: Function3<*, *, *, *>,
            composer: ComposerState,
            changed: Int
        ) {
            val zero: Int = 0
            composer.startRestartGroup(679005231)
            if ((changed and 0xe) == 0) {
                composer.changed(transition)
            }
            if ((changed and 0x70) == 0) {
                composer.changed(modifier)
            }
            if ((changed and 0xe000) == 0) {
                composer.changedInstance(content)
            }
            val keySelector = KeySelectors.identity
            composer.startReplaceableGroup(-492369756)
            var rememberedStates = composer.rememberedValue()
            val empty = ComposerMarkers.empty
            // The first composition seeds the list with the transition's current state.
            if (rememberedStates == empty) {
                val list = SnapshotStateList<Any?>()
                rememberedStates = list
                list.add(transition.currentState())
                composer.updateRememberedValue(rememberedStates)
            }
            composer.endGroup(false)
            @Suppress("UNCHECKED_CAST")
            val states = rememberedStates as SnapshotStateList<Any?>
            composer.startReplaceableGroup(-492369756)
            var rememberedMap = composer.rememberedValue()
            if (rememberedMap == empty) {
                rememberedMap = LinkedHashMap<Any?, Any?>()
                composer.updateRememberedValue(rememberedMap)
            }
            composer.endGroup(false)
            @Suppress("UNCHECKED_CAST")
            val contentMap = rememberedMap as MutableMap<Any?, Any?>
            val current = transition.currentState()
            val target = transition.targetValueState as MutableStateValue
            // Once the transition has settled on its target and the list is anything other than
            // exactly that target, entries selected by StateFilter are removed. The content map is
            // cleared so that it gets rebuilt.
            if (current == target.value && (states.size != 1 || states[0] != target.value)) {
                composer.startReplaceableGroup(-928916520)
                val transitionChanged = composer.changed(transition)
                var filter = composer.rememberedValue()
                // The filter is rebuilt whenever transition changes, so it never refers to an old
                // transition.
                if (transitionChanged || filter == empty) {
                    filter = StateFilter(transition, 0)
                    composer.updateRememberedValue(filter)
                }
                @Suppress("UNCHECKED_CAST")
                val predicate = filter as (Any?) -> Boolean
                composer.endGroup(false)
                states.removeAll(predicate)
                contentMap.clear()
            }
            // A target without content either overwrites the first list entry equal to it or is
            // appended. Every listed state then gets a fresh content lambda.
            if (!contentMap.containsKey(target.value)) {
                val iterator = states.listIterator()
                var foundIndex = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        foundIndex = -1
                        break
                    }
                    val state = iterator.next()
                    if (state == target.value) {
                        break
                    }
                    foundIndex++
                }
                if (foundIndex == -1) {
                    states.add(target.value)
                } else {
                    states[foundIndex] = target.value
                }
                contentMap.clear()
                val size = states.size
                for (index in 0 until size) {
                    val state = states[index]
                    contentMap[state] = ComposableLambdas.composableLambda(
                        composer, -1426421288, CrossfadeItemContent(transition, animationSpec, state, content)
                    )
                }
            }
            composer.startReplaceableGroup(733328855)
            // Builds a top-start measure policy, then emits a reusable node: it is created while
            // inserting and reused otherwise.
            val measurePolicy = BoxLayouts.rememberMeasurePolicy(Alignments.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKey = SectionComponents.currentCompositeKey(composer)
            val localMap = composer.currentLocalMap()
            val factory = NodeDefaults.constructor
            val skippableContent = ComposeHelpers.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeDefaults.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeDefaults.setLocalMap)
            val setCompositeKey = NodeDefaults.setCompositeKey
            // The composite key is written only on insertion, or when the remembered value differs
            // from it.
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                KeyUpdater.update(compositeKey, composer, compositeKey, setCompositeKey)
            }
            skippableContent.invoke(SkippableUpdater(composer), composer, zero)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1621447954)
            val count = states.size
            for (index in 0 until count) {
                val state = states[index]
                // Keying each group by its state lets a state's content keep its composition while
                // the list changes around it.
                composer.startMovableGroup(-450541366, state, 0, null)
                @Suppress("UNCHECKED_CAST")
                val stateContent = contentMap[state] as Function2<Any?, Any?, Any?>?
                stateContent?.invoke(composer, zero)
                composer.endGroup(false)
            }
            CommonHelpers.endNodeGroups(composer, false, false, true, false)
            composer.endGroup(false)
            // A non-null scope stores a restart lambda, so recomposition reruns this function with
            // the same arguments.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope =
                    CrossfadeTransitionRestart(transition, modifier, animationSpec, keySelector, content, changed)
            }
        }

        // Entry point that animates between successive targetState values. It fills the change
        // bits for its own arguments and skips the body when every argument is known unchanged and
        // the composer allows skipping. Otherwise it creates a transition labelled "Crossfade" and
        // hands it to crossfadeTransition.
        @JvmStatic
        fun crossfade(
            targetState: Any?,
            modifier: ModifierChain?,
            animationSpec: AnimationSpecValue?,
            label: String?,
            content: Function3<*, *, *, *>,
            composer: ComposerState,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-310686752)
            // changed packs a 3-bit slot per parameter starting at bit 1: 0xe for targetState,
            // 0x70 for modifier and 0xe000 for content. A slot the caller left at 0 becomes 4 when
            // the composer saw a change and 2 otherwise.
            var dirty = if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(targetState)) 4 else 2)
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            // Bit value 2 in defaults means modifier was not supplied. Its slot is then marked
            // fixed, and EmptyModifier is used in its place.
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            var flags = dirty or 0xc80
            if ((changed and 0xe000) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val resolvedModifier: ModifierChain?
            val resolvedSpec: AnimationSpecValue?
            val resolvedLabel: String?
            if ((0xb6db and flags) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedSpec = animationSpec
                resolvedLabel = label
            } else {
                resolvedModifier = if (modifierDefaulted != 0) EmptyModifier.instance else modifier
                // When the body runs, the spec passed down is the tween built here, and the label
                // recorded for restart is "Crossfade".
                val spec = ComposeHelpers.tween(0, null, 7)
                // updateTransition gets targetState's slot and the label's slot, shifted down into
                // slot 1. crossfadeTransition gets the modifier and content slots plus the fixed
                // bit 0x200.
                crossfadeTransition(
                    TransitionFactory.updateTransition(
                        targetState, "Crossfade", composer, (flags and 0xe) or ((flags shr 6) and 0x70)
                    ),
                    resolvedModifier, spec, null, content, composer,
                    ((flags and 0x70) or 0x200) or (flags and 0xe000)
                )
                resolvedSpec = spec
                resolvedLabel = "Crossfade"
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope = CrossfadeRestart(
                    targetState, resolvedModifier, resolvedSpec, resolvedLabel, content, changed, defaults
                )
            }
        }

        // Always throws IllegalArgumentException with a message naming the expected text, the
        // index and the character found there. An index outside input makes the character read
        // throw first instead.
        @JvmStatic
        fun throwUnexpectedChar(index: Int, input: String, expected: String) {
            throw IllegalArgumentException(
                CommonHelpers.buildIndexMessage(index, "Expected ", expected, " at index ", ", but was '")
                    .append(input[index]).append('\'').toString()
            )
        }

        // Logs whether the manifest declares activityClass, matching its fully qualified name
        // against the activities returned for flag 1 (GET_ACTIVITIES). The logged name has the
        // package prefix stripped, and the first match ends the search. Throws
        // NameNotFoundException if the app's own package cannot be resolved.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkActivityPresent(application: Application, activityClass: Class<*>) {
            val activities = application.packageManager.getPackageInfo(application.packageName, 1).activities
            val name = activityClass.name
            for (info in activities!!) {
                if (info.name == name) {
                    SdkLogger.info(name.replaceFirst("com.clevertap.android.sdk.".toRegex(), "") + " is present")
                    return
                }
            }
            SdkLogger.info(name.replaceFirst("com.clevertap.android.sdk.".toRegex(), "") + " not present")
        }

        // Same check for broadcast receivers, using flag 2 (GET_RECEIVERS) and a shorter prefix.
        // receiverName must be fully qualified to match.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkReceiverPresent(application: Application, receiverName: String) {
            val receivers = application.packageManager.getPackageInfo(application.packageName, 2).receivers
            for (info in receivers!!) {
                if (info.name == receiverName) {
                    SdkLogger.info(receiverName.replaceFirst("com.clevertap.android.".toRegex(), "") + " is present")
                    return
                }
            }
            SdkLogger.info(receiverName.replaceFirst("com.clevertap.android.".toRegex(), "") + " not present")
        }

        // Same check for services, using flag 4 (GET_SERVICES).
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkServicePresent(application: Application, serviceName: String) {
            val services = application.packageManager.getPackageInfo(application.packageName, 4).services
            for (info in services!!) {
                if (info.name == serviceName) {
                    SdkLogger.info(serviceName.replaceFirst("com.clevertap.android.sdk.".toRegex(), "") + " is present")
                    return
                }
            }
            SdkLogger.info(serviceName.replaceFirst("com.clevertap.android.sdk.".toRegex(), "") + " not present")
        }

        // Shared by the continuations that whenAnyComplete attaches to its two tasks.
        @JvmField
        val continuationExecutor = ContinuationExecutor(2)

        // Attaches one ResultDispatcher as the continuation of both tasks. Both continuations
        // therefore share the same completion source, the same flag starting at false, and the
        // same cancellation source. The returned task is completed only through that dispatcher,
        // and it is tied to the cancellation token.
        @JvmStatic
        fun whenAnyComplete(task: Task<*>, task1: Task<*>): Task<*> {
            val cancellationTokenSource = CancellationTokenSource()
            val taskCompletionSource = TaskCompletionSource<Any>(cancellationTokenSource.token)
            val atomicBoolean = AtomicBoolean(false)
            val continuation = ResultDispatcher(
                taskCompletionSource,
                atomicBoolean,
                cancellationTokenSource,
                1
            )
            (task as Task<Any?>).continueWithTask(continuationExecutor, continuation as com.google.android.gms.tasks.Continuation<Any?, Task<Any?>>)
            (task1 as Task<Any?>).continueWithTask(continuationExecutor, continuation as com.google.android.gms.tasks.Continuation<Any?, Task<Any?>>)
            return taskCompletionSource.task
        }

        // Copies the fields common to all share content into a fresh Bundle. The link is added
        // only when contentUrl is set. DATA_FAILURES_FATAL is always false. The people ids are
        // copied only when there are any.
        @JvmStatic
        fun ShareContent<*, *>.toBundle(): Bundle {
            val bundle = Bundle()
            val url = contentUrl
            if (url != null) {
                com.facebook.internal.u0.M(bundle, "com.facebook.platform.extra.LINK", url.toString())
            }
            com.facebook.internal.u0.M(bundle, "com.facebook.platform.extra.PLACE", placeId)
            com.facebook.internal.u0.M(bundle, "com.facebook.platform.extra.REF", ref)
            bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", false)
            val peopleIds = this.peopleIds
            if (peopleIds != null && !peopleIds.isEmpty()) {
                bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(peopleIds))
            }
            return bundle
        }

        // Link content gets only the common fields. Photo content also gets its photo URL list,
        // which is empty when none resolve for uuid. Any other content type gives null.
        @JvmStatic
        fun buildShareBundle(uuid: UUID, content: ShareContent<*, *>): Bundle? {
            return when (content) {
                is ShareLinkContent -> content.toBundle()
                is SharePhotoContent -> {
                    val photoUrls = SectionComponents.getPhotoUrls(content, uuid) ?: listOf<String>()
                    val bundle = content.toBundle()
                    bundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
                    bundle
                }
                else -> {
                    null
                }
            }
        }

        @JvmField
        val lock = Any()

        @JvmField
        val flags = BooleanArray(3)

        // Walks from group up through its parents, recording each group's key together with a
        // mark. The group itself gets the given mark, and each parent gets the anchor of the child
        // just left. For example, group 5 under 2 under root 0 records (key 5, mark), (key 2,
        // anchor 5) and (key 0, anchor 2), then stops once the parent is negative.
        @JvmStatic
        fun collectIndices(reader: GroupReader, group: Int, mark: Int?): ArrayList<Any> {
            var currentMark: Any? = mark
            val collector = ValueStore(reader)
            var current = group
            var parent = reader.parentOf(current)
            var anchor = reader.anchorAt(current)
            while (current >= 0) {
                collector.record(
                    reader.table.keyAt(current),
                    currentMark
                )
                if (parent >= 0) {
                    val nextAnchor = reader.anchorAt(parent)
                    val nextParent = reader.parentOf(parent)
                    val previousAnchor = anchor
                    anchor = nextAnchor
                    current = parent
                    parent = nextParent
                    currentMark = previousAnchor
                    continue
                }
                current = parent
                currentMark = anchor
            }
            @Suppress("UNCHECKED_CAST")
            return collector.items as ArrayList<Any>
        }

        // Performs the same upward walk on an ItemsSource. It returns an empty list when the
        // source is closed or has no groups. count, when given, serves as the first parent;
        // otherwise the source's current parent is used, or the parent computed from groups when
        // that is negative.
        @JvmStatic
        fun collectItemsAt(source: ItemsSource, startIndex: Int?, index: Int, count: Int?): List<Any?> {
            var mark: Any? = startIndex
            if (!source.closed && source.groupCount() != 0) {
                val collector = ValueStore(source)
                var parent: Int
                if (count != null) {
                    parent = count
                } else {
                    parent = source.currentParent
                    if (parent < 0) {
                        parent = source.parentOf(index, source.groups)
                    }
                }
                // Without startIndex, the first mark is derived: slotsSize minus the data index of
                // the group's address, plus the marker offset recorded for index, or 0 when none
                // is recorded.
                if (startIndex == null) {
                    val slotsSize = source.slotsSize
                    val groups = source.groups
                    val dataStart = slotsSize - source.dataIndex(source.groupAddress(index), groups)
                    val markers = source.markerMap
                    val marker = markers?.get(index) as MarkerOffset?
                    val offset = marker?.offset ?: 0
                    mark = dataStart + offset
                }
                var current = index
                while (current >= 0) {
                    collector.record(source.groupKeyAt(current), mark)
                    // Each parent's mark is read from the child as the walk moves up, which yields
                    // the same pairing as collectIndices.
                    mark = source.anchorAt(current)
                    if (parent >= 0) {
                        val nextParent = source.parentOf(parent, source.groups)
                        current = parent
                        parent = nextParent
                        continue
                    }
                    current = parent
                }
                @Suppress("UNCHECKED_CAST")
                return collector.items as ArrayList<Any?>
            }
            return emptyList()
        }

        // Returns a copy of length count, with short sources padded with 0f and long ones
        // truncated. For example, [1, 2, 3] with count 5 gives [1, 2, 3, 0, 0]. A negative count
        // goes to ThrowingHelper.fail and returns null.
        @JvmStatic
        fun copyFloats(source: FloatArray, count: Int): FloatArray? = when {
            count < 0 -> {
                ThrowingHelper.fail(); null
            }
            else -> {
                val length = source.size
                if (length < 0) {
                    throw ArrayIndexOutOfBoundsException()
                }
                val result = FloatArray(count)
                val copyLength = count.coerceAtMost(length)
                System.arraycopy(source, 0, result, 0, copyLength)
                result
            }
        }

        /**
         * Splits path data into command nodes, each with its parsed numeric arguments.
         */
        @JvmStatic
        fun parsePathNodes(s: String): Array<PathNode>? {
            // Each segment runs from one letter to the next. e and E are not counted as letters,
            // so exponents stay inside numbers. z and Z take no arguments. Any number that fails
            // to parse makes the whole result null, and an empty string gives an empty array.
            val list = ArrayList<PathNode>()
            var start = 0
            var end = 1
            while (end < s.length) {
                while (end < s.length) {
                    val ch = s[end]
                    // (ch - 'Z') * (ch - 'A') <= 0 holds exactly for characters between 'A' and
                    // 'Z' inclusive. The lowercase test works the same way.
                    if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                val command = s.substring(start, end).trim { it <= ' ' }
                if (!command.isEmpty()) {
                    val values: FloatArray?
                    if (command[0] != 'z' && command[0] != 'Z') {
                        try {
                            // A segment cannot hold more numbers than it has characters, so its
                            // length bounds the buffer.
                            val parsed = FloatArray(command.length)
                            val length = command.length
                            var parsedCount = 0
                            // Index 0 holds the command letter, so numbers start at index 1.
                            var numberStart = 1
                            while (numberStart < length) {
                                var afterExponent = false
                                var seenDot = false
                                var separatorFound = false
                                var nextStartsHere = false
                                var position = numberStart
                                // Spaces and commas end a number. A '-' ends it and starts the
                                // next, unless it opens the number or follows an exponent. A
                                // second '.' also ends it. For example, "M10-5.5.5" gives 10, -5.5
                                // and 0.5.
                                while (position < command.length) {
                                    val ch = command[position]
                                    if (ch != ' ') {
                                        if (ch != 'E' && ch != 'e') {
                                            when (ch) {
                                                ',' -> {
                                                    afterExponent = false
                                                    separatorFound = true
                                                }
                                                '-' -> {
                                                    if (position != numberStart && !afterExponent) {
                                                        afterExponent = false
                                                        separatorFound = true
                                                        nextStartsHere = true
                                                    } else {
                                                        afterExponent = false
                                                    }
                                                }
                                                '.' -> {
                                                    if (!seenDot) {
                                                        afterExponent = false
                                                        seenDot = true
                                                    } else {
                                                        afterExponent = false
                                                        separatorFound = true
                                                        nextStartsHere = true
                                                    }
                                                }
                                                else -> afterExponent = false
                                            }
                                        } else {
                                            afterExponent = true
                                        }
                                    } else {
                                        afterExponent = false
                                        separatorFound = true
                                    }
                                    if (separatorFound) {
                                        break
                                    }
                                    position++
                                }
                                // Consecutive separators produce no empty values.
                                if (numberStart < position) {
                                    parsed[parsedCount] = command.substring(numberStart, position).toFloat()
                                    parsedCount++
                                }
                                // When the separator also starts the next number, as a '-' or '.'
                                // does, scanning resumes on that character rather than past it.
                                numberStart = if (nextStartsHere) position else position + 1
                            }
                            // Trims the buffer to the numbers actually found.
                            values = copyFloats(parsed, parsedCount)
                        } catch (e: NumberFormatException) {
                            ErrorLog.error(CommonHelpers.concat("error in parsing \"", command, "\""), e)
                            return null
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    list.add(PathNode(command[0], values))
                }
                start = end
                end++
            }
            // A final letter with nothing after it, such as the closing z of "M1 1z", is left over
            // by the loop and added here with no arguments. A one-character string is handled the
            // same way.
            if (end - start == 1 && start < s.length) {
                list.add(PathNode(s[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }
    }

    abstract val flagsA: Int

    abstract val flagsB: Int

    abstract val flagsC: Int

    abstract val flagsD: Int

    abstract fun isViewVisible(v: View): Boolean

    abstract fun applyMargins(lp: ViewGroup.MarginLayoutParams, margins: Int, delta: Int)

    abstract fun getMarginSize(lp: ViewGroup.MarginLayoutParams): Int

    abstract val defaultValue: Int

    abstract fun checkFraction(value: Float): Boolean

    abstract fun isInRange(value: Float, range: Float): Boolean

    abstract fun shouldSnap(view: View, percent: Float): Boolean

    abstract fun getOffsetForView(view: View): Int

    abstract fun getOffsetForCoordinator(coordinatorLayout: CoordinatorLayout): Int

    abstract fun valueAt(index: Int): Float

    abstract fun createFromFontInfo(
        context: Context?, fonts: Array<FontInfo>, style: Int
    ): Typeface?

    abstract fun createFromFontFamily(
        context: Context?, family: FontFamilyEntry, resources: Resources?, style: Int
    ): Typeface?

    /**
     * Not supported here; always throws.
     */
    public open fun createFromFontInfoFallback(context: Context?, families: List<*>, resolvedFam: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the resource with this id to a temp file and loads a Typeface from that file. Missing
     * temp storage, a failed copy or a RuntimeException while loading all give null.
     */
    public open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        val tmpFile = ResourceHolder.getTempFile(context) ?: return null
        try {
            if (!ResourceHolder.copyToFile(tmpFile, resources, id)) return null

            return Typeface.createFromFile(tmpFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every path once the temp file was obtained, including the early return after
            // a failed copy.
            tmpFile.delete()
        }
    }
}
