package unnamed;

/**
 * The styleable attribute sets, and the indices in them, that the fragments read: those of the
 * app's own resources and those of AppCompat's.
 */
public class Styleable {
    public static final int[] MaterialTextAppearance = com.velsavio.R.styleable.MaterialTextAppearance;
    public static final int MaterialTextAppearance_android_lineHeight = com.velsavio.R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int MaterialTextAppearance_lineHeight = com.velsavio.R.styleable.MaterialTextAppearance_lineHeight;

    public static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;

    public static final int[] ViewBackgroundHelper = androidx.appcompat.R.styleable.ViewBackgroundHelper;
    public static final int ViewBackgroundHelper_android_background = androidx.appcompat.R.styleable.ViewBackgroundHelper_android_background;
    public static final int ViewBackgroundHelper_backgroundTint = androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTint;
    public static final int ViewBackgroundHelper_backgroundTintMode = androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTintMode;
}
