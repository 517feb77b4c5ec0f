/*
 * Builds two shared style values once, at class load, and declares three color accessors for
 * subclasses to supply.
 */
package unnamed;

public abstract class ThemeColors {
    public static final LocalValueHolder defaultStyle;
    public static final ColorPair translucentColor;

    static {
        LocalValueHolder style = new LocalValueHolder(DefaultValues.DEFAULT);
        defaultStyle = style;
        // The ARGB literal is converted once, and that single result feeds both members of the
        // pair.
        long color = ColorConverter.fromArgb(4282550004L);
        // The second member is derived from the same color by passing 0.4 to withAlpha.
        translucentColor = new ColorPair(color, ColorAlpha.withAlpha(color, 0.4F));
    }

    public abstract long defaultColor();

    public abstract long surfaceColor();

    public abstract long contentColor();
}
