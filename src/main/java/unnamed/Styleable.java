/*
 * Gathers styleable attribute arrays and their indices from three resource sources under one
 * class. A reader passes an array to obtainStyledAttributes and then reads the returned TypedArray
 * at the matching index constants. Each index belongs only to the array declared just above it;
 * reading a TypedArray made from one array with another array's index gets an unrelated attribute.
 * Every field copies its value from a generated R class when this class initialises.
 */
package unnamed;

/**
 * The styleable attribute sets, and the indices in them, that the fragments read: those of the
 * app's own resources, those of AppCompat's and those of the core library's.
 */
public class Styleable {
    /**
     * The app's own text appearance set; its three indices follow.
     */
    public static final int[] MaterialTextAppearance = com.velsavio.R.styleable.MaterialTextAppearance;
    /**
     * The android_ prefix marks the framework's android: attribute; the unprefixed lineHeight
     * below is a separate attribute with its own index.
     */
    public static final int MaterialTextAppearance_android_lineHeight = com.velsavio.R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int MaterialTextAppearance_lineHeight = com.velsavio.R.styleable.MaterialTextAppearance_lineHeight;
    public static final int MaterialTextAppearance_android_letterSpacing = com.velsavio.R.styleable.MaterialTextAppearance_android_letterSpacing;

    /**
     * AppCompat's text appearance set; each android_ index is a platform text attribute.
     */
    public static final int[] TextAppearance = androidx.appcompat.R.styleable.TextAppearance;
    /**
     * fontFamily appears twice: once as the framework attribute here and once as AppCompat's own
     * at TextAppearance_fontFamily.
     */
    public static final int TextAppearance_android_fontFamily = androidx.appcompat.R.styleable.TextAppearance_android_fontFamily;
    /**
     * shadowColor, shadowDx, shadowDy and shadowRadius together describe one text shadow.
     */
    public static final int TextAppearance_android_shadowColor = androidx.appcompat.R.styleable.TextAppearance_android_shadowColor;
    public static final int TextAppearance_android_shadowDx = androidx.appcompat.R.styleable.TextAppearance_android_shadowDx;
    public static final int TextAppearance_android_shadowDy = androidx.appcompat.R.styleable.TextAppearance_android_shadowDy;
    public static final int TextAppearance_android_shadowRadius = androidx.appcompat.R.styleable.TextAppearance_android_shadowRadius;
    /**
     * The normal, hint and link text colours.
     */
    public static final int TextAppearance_android_textColor = androidx.appcompat.R.styleable.TextAppearance_android_textColor;
    public static final int TextAppearance_android_textColorHint = androidx.appcompat.R.styleable.TextAppearance_android_textColorHint;
    public static final int TextAppearance_android_textColorLink = androidx.appcompat.R.styleable.TextAppearance_android_textColorLink;
    public static final int TextAppearance_android_textSize = androidx.appcompat.R.styleable.TextAppearance_android_textSize;
    public static final int TextAppearance_android_textStyle = androidx.appcompat.R.styleable.TextAppearance_android_textStyle;
    public static final int TextAppearance_android_typeface = androidx.appcompat.R.styleable.TextAppearance_android_typeface;
    public static final int TextAppearance_fontFamily = androidx.appcompat.R.styleable.TextAppearance_fontFamily;
    public static final int TextAppearance_textAllCaps = androidx.appcompat.R.styleable.TextAppearance_textAllCaps;

    /**
     * AppCompat's text view set, of which only the emoji compatibility switch is indexed.
     */
    public static final int[] AppCompatTextView = androidx.appcompat.R.styleable.AppCompatTextView;
    public static final int AppCompatTextView_emojiCompatEnabled = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;

    /**
     * The image view set: the drawable source plus its tint colour and tint mode.
     */
    public static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;

    /**
     * The background set: the framework background plus AppCompat's tint and tint mode for it.
     */
    public static final int[] ViewBackgroundHelper = androidx.appcompat.R.styleable.ViewBackgroundHelper;
    public static final int ViewBackgroundHelper_android_background = androidx.appcompat.R.styleable.ViewBackgroundHelper_android_background;
    public static final int ViewBackgroundHelper_backgroundTint = androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTint;
    public static final int ViewBackgroundHelper_backgroundTintMode = androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTintMode;

    /**
     * The core library's gradient set, indexed for a gradient's geometry, type, colours and
     * tiling.
     */
    public static final int[] GradientColor = androidx.core.R.styleable.GradientColor;
    /**
     * Start, end and centre coordinates, as three x and y pairs.
     */
    public static final int GradientColor_android_startX = androidx.core.R.styleable.GradientColor_android_startX;
    public static final int GradientColor_android_startY = androidx.core.R.styleable.GradientColor_android_startY;
    public static final int GradientColor_android_endX = androidx.core.R.styleable.GradientColor_android_endX;
    public static final int GradientColor_android_endY = androidx.core.R.styleable.GradientColor_android_endY;
    public static final int GradientColor_android_centerX = androidx.core.R.styleable.GradientColor_android_centerX;
    public static final int GradientColor_android_centerY = androidx.core.R.styleable.GradientColor_android_centerY;
    public static final int GradientColor_android_type = androidx.core.R.styleable.GradientColor_android_type;
    /**
     * The start, centre and end colours.
     */
    public static final int GradientColor_android_startColor = androidx.core.R.styleable.GradientColor_android_startColor;
    public static final int GradientColor_android_centerColor = androidx.core.R.styleable.GradientColor_android_centerColor;
    public static final int GradientColor_android_endColor = androidx.core.R.styleable.GradientColor_android_endColor;
    public static final int GradientColor_android_tileMode = androidx.core.R.styleable.GradientColor_android_tileMode;
    public static final int GradientColor_android_gradientRadius = androidx.core.R.styleable.GradientColor_android_gradientRadius;

    /**
     * The set for each gradient item, holding a colour and its offset along the gradient.
     */
    public static final int[] GradientColorItem = androidx.core.R.styleable.GradientColorItem;
    public static final int GradientColorItem_android_color = androidx.core.R.styleable.GradientColorItem_android_color;
    public static final int GradientColorItem_android_offset = androidx.core.R.styleable.GradientColorItem_android_offset;
}
