/*
 * Holds the text, style and layout options for measuring a string, with cached paragraph and
 * layout results tied to the current density. updateDensity decides when those cached results must
 * be dropped.
 */
package unnamed;

public final class TextMeasureCache {

    public DensityProvider density;

    public int maxLines;

    public long lastConstraints = ConstraintsFactory.create(0, 0);

    public ParagraphHolder paragraph;

    public int overflow;

    public long lastMinSize = IntSizes.of(0, 0);

    public FontResolver fontFamilyResolver;

    public TextStyleSpec style;

    public TextLayoutState layoutResult;

    public boolean softWrap;

    public long lastDensitySize = DensityKey.NONE;

    public LayoutInputSnapshot layoutInput;

    public boolean cacheValid;

    public String text;

    public TextMeasureCache(String str, TextStyleSpec style, FontResolver fontFamilyResolver, int i, boolean z, int i2) {
        this.text = str;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = i;
        this.softWrap = z;
        this.overflow = i2;
    }

    public final void updateDensity(DensityProvider density) {
        DensityProvider previous = this.density;
        long j = DensityKey.NONE;
        if (density != null) {
            int i = DensityKey.UNSET;
            // Density and font scale are packed into one long key, so a provider whose values
            // change counts as new even when it is the same object.
            j = DensityKey.of(density.getDensity(), density.getFontScale());
        }
        // The first provider is stored without clearing anything; later, a null provider or a
        // different key drops the paragraph, layout result, layout input and size records and
        // marks the cache invalid, while an equal key keeps everything.
        if (previous == null) {
            this.density = density;
            this.lastDensitySize = j;
        } else if (density == null || this.lastDensitySize != j) {
            this.density = density;
            this.lastDensitySize = j;
            this.paragraph = null;
            this.layoutResult = null;
            this.layoutInput = null;
            this.lastMinSize = IntSizes.of(0, 0);
            this.lastConstraints = ConstraintsFactory.create(0, 0);
            this.cacheValid = false;
        }
    }
}
