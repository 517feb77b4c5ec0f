package unnamed;

import com.velsavio.R;

/**
 * The styleable attribute sets, and the indices in them, that the fragments read.
 */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] MaterialTextAppearance = R.styleable.MaterialTextAppearance;
    public static final int MaterialTextAppearance_android_lineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int MaterialTextAppearance_lineHeight = R.styleable.MaterialTextAppearance_lineHeight;
}
