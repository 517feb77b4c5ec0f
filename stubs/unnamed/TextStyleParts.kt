// Stands in for Compose's text styles under the names that MediaUtils.convertConfig (resolveDefaults) uses: TextStyle
// (Config2), SpanStyle (SpanConfig), ParagraphStyle (ParagraphConfig), TextForegroundStyle (ForegroundStyle, with
// TextForegroundStyle.Unspecified in ForegroundDefaults), the span values (FontWeight, FontStyle, FontSynthesis,
// FontFamily, BaselineShift, TextGeometricTransform, LocaleList, TextDecoration, Shadow, DrawStyle) and paragraph
// values (TextIndent, TextMotion), and the defaults that resolveDefaults fills in: SpanDefaults and ParagraphDefaults
// are Compose's documented ones (14 sp, 0 sp letter spacing, a transparent background, an unspecified line height).
// Text units and colours are Compose's packed longs.
package unnamed

import java.util.Locale

class Config2(@JvmField val spanConfig: SpanConfig, @JvmField val paragraphConfig: ParagraphConfig, @JvmField val flags: Int)

class SpanConfig(
    @JvmField val foreground: ForegroundStyle,
    @JvmField val fontSize: Long,
    @JvmField val fontWeight: FontWeightValue?,
    @JvmField val fontStyle: FontStyleValue?,
    @JvmField val fontSynthesis: FontSynthesisValue?,
    @JvmField val fontFamily: FontFamilyValue?,
    @JvmField val fontFeatureSettings: String?,
    @JvmField val letterSpacing: Long,
    @JvmField val baselineShift: BaselineShiftValue?,
    @JvmField val geometricTransform: GeometricTransform?,
    @JvmField val localeList: List<Locale>?,
    @JvmField val background: Long,
    @JvmField val textDecoration: DecorationValue?,
    @JvmField val shadow: ShadowValue?,
    @JvmField val drawStyle: Any?,
)

class ParagraphConfig(
    @JvmField val textAlign: Int,
    @JvmField val textDirection: Int,
    @JvmField val lineHeight: Long,
    @JvmField val textIndent: TextIndentValue?,
    @JvmField val platformStyle: Any?,
    @JvmField val lineBreak: Int,
    @JvmField val hyphens: Int,
    @JvmField val textMotion: TextMotionValue?,
)

/** A text colour: the packed colour. */
data class ForegroundStyle(@JvmField val color: Long)

object ForegroundDefaults {
    /** Color.Unspecified's foreground. */
    @JvmField val unspecified = ForegroundStyle(16L)
}

data class FontWeightValue(@JvmField val weight: Int) {
    companion object {
        @JvmField val normal = FontWeightValue(400)
    }
}

data class FontStyleValue(@JvmField val value: Int)

data class FontSynthesisValue(@JvmField val value: Int)

data class FontFamilyValue(@JvmField val name: String) {
    companion object {
        @JvmField val defaultFamily = FontFamilyValue("default")
    }
}

data class BaselineShiftValue(@JvmField val multiplier: Float)

data class GeometricTransform(@JvmField val scaleX: Float, @JvmField val skewX: Float) {
    companion object {
        @JvmField val none = GeometricTransform(1.0f, 0.0f)
    }
}

/**
 * Gives only the single default locale, while Compose's LocaleList.current gives the platform's
 * whole list of user locales.
 */
object LocaleDefaults {
    /** The current locale list: the platform default locale. */
    @JvmStatic
    fun current(): List<Locale> = listOf(Locale.getDefault())
}

data class DecorationValue(@JvmField val mask: Int) {
    companion object {
        @JvmField val none = DecorationValue(0)
    }
}

data class ShadowValue(@JvmField val color: Long, @JvmField val offset: Long, @JvmField val blurRadius: Float) {
    companion object {
        /** Shadow.None: black, no offset, no blur. */
        @JvmField val none = ShadowValue(ColorConverter.fromArgb(0xFF000000L), 0L, 0.0f)
    }
}

object DrawStyleDefaults {
    /** DrawStyle's Fill. */
    @JvmField val fill: Any = DrawStyles.FILL
}

object SpanDefaults {
    /** 14 sp. */
    @JvmField val fontSize: Long = 0x100000000L or 14.0f.toRawBits().toLong()
    /** 0 sp. */
    @JvmField val letterSpacing: Long = 0x100000000L
    /** Color.Transparent. */
    @JvmField val background: Long = 0L
}

data class TextIndentValue(@JvmField val firstLine: Long, @JvmField val restLine: Long) {
    companion object {
        /** No indent: 0 sp on both. */
        @JvmField val none = TextIndentValue(0x100000000L, 0x100000000L)
    }
}

data class TextMotionValue(@JvmField val linearity: Int, @JvmField val subpixelTextPositioning: Boolean) {
    companion object {
        /** TextMotion.Static. */
        @JvmField val staticMotion = TextMotionValue(2, false)
    }
}

object ParagraphDefaults {
    /** TextUnit.Unspecified: the unspecified unit type with a NaN value. */
    @JvmField val lineHeight: Long = 0x7FC00000L
}
