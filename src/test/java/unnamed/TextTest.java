/*
 * Checks the text helpers under Robolectric. A TextAppearance is built from a platform style and
 * applied to a TextPaint, and a line-height view must keep its line height when its appearance
 * changes. The lookup must return the first attribute that carries a size, single-line text must
 * measure and lay out, and a measure cache must discard its layout only when density or font scale
 * changes. Activities come from Start.launch(), while paints and caches are built directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import com.velsavio.start.Start;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text: text appearances read from a style and applied to a paint, line heights, one-line layouts and the measure cache's density rule. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    @Test
    public void appearanceWithoutAFontResourceFallsBackToItsTypefaceAndPaintsItsSizeAndColour() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        // The Large platform appearance has no font resource, so fontResId is 0 and the
        // availability check is false.
        assertEquals(0, appearance.fontResId);
        assertTrue(appearance.textSize > 0);
        assertFalse(appearance.isFontResourceAvailable(context));

        List<String> heard = new ArrayList<>();
        TextPaint paint = new TextPaint();
        // A non-zero spacing set beforehand shows whether applying the appearance overwrites it.
        paint.setLetterSpacing(0.5f);
        // The callback records each notification as text, so the test sees both that it was told
        // and whether synchronously.
        appearance.applyToPaint(context, paint, new DpPacking() {
            @Override public void onFontRetrieved(Typeface typeface, boolean synchronously) { heard.add("font " + synchronously); }
            @Override public void onFontRetrievalFailed(int reason) { heard.add("failed " + reason); }
        });
        // With no font resource the fallback typeface is all there is, and the callback hears of it at once.
        assertEquals(List.of("font true"), heard);
        assertTrue(appearance.typefaceLoaded);
        assertNotNull(appearance.typeface);
        // loadTypeface returns the typeface already loaded instead of building another.
        assertSame(appearance.typeface, appearance.loadTypeface(context));
        assertEquals(appearance.textSize, paint.getTextSize(), 0f);
        // The paint takes the default colour of the appearance's colour state list.
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        // No letter spacing in the style leaves the paint's own.
        assertEquals(0.5f, paint.getLetterSpacing(), 0f);
    }

    @Test
    public void textAppearanceWithoutLineHeightKeepsTheLineHeight() {
        Activity activity = Start.launch().get();
        LineHeightTextView view = new LineHeightTextView(activity, null, 0);
        // 40 is set first, so the check shows that an appearance without lineHeight does not reset
        // it.
        view.setLineHeight(40);
        view.setTextAppearance(activity, android.R.style.TextAppearance_Large);
        assertEquals(40, view.getLineHeight());
    }

    @Test
    public void theFirstAttributeThatGivesASizeWins() {
        Activity activity = Start.launch().get();
        // Both the platform and the library lineHeight attributes are set, to 30px and 50px.
        android.content.res.TypedArray both = activity.obtainStyledAttributes(org.robolectric.Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.lineHeight, "30px").addAttribute(com.velsavio.R.attr.lineHeight, "50px").build(),
                StyleableIds.MaterialTextAppearance);
        // The platform index is passed first, so its 30 wins over 50.
        assertEquals(30, LineHeightTextView.resolveFirstDimensionPixelSize(activity, both,
                StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight));
        android.content.res.TypedArray none = activity.obtainStyledAttributes(org.robolectric.Robolectric.buildAttributeSet().build(),
                StyleableIds.MaterialTextAppearance);
        // With neither attribute set, no size is found and -1 comes back.
        assertEquals(-1, LineHeightTextView.resolveFirstDimensionPixelSize(activity, none,
                StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight));
    }

    @Test
    public void oneLineTextMeasuresAndLaysOutAsBoring() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(16f);
        // measure gives metrics only for text that fits on one boring line; the last assertion
        // shows it is null for text with a newline.
        BoringLayout.Metrics metrics = TextLayoutKt.measure("Play", paint, TextDirectionHeuristics.LTR);
        assertNotNull(metrics);
        // The metrics from measure feed the layout, which must hold the whole text on a single
        // line.
        BoringLayout layout = TextLayoutKt.createBoringLayout("Play", paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, metrics, true, false, null, 200);
        assertEquals(1, layout.getLineCount());
        assertEquals("Play", layout.getText().toString());
        assertNull(TextLayoutKt.measure("two\nlines", paint, TextDirectionHeuristics.LTR));
    }

    /**
     * Builds a fixed density and font scale source, so the cache can be fed equal or different
     * values.
     */
    private static DensityProvider density(float density, float fontScale) {
        return new DensityProvider() {
            @Override public float getDensity() { return density; }
            @Override public float getFontScale() { return fontScale; }
        };
    }

    @Test
    public void textMeasureCacheDropsItsLayoutOnlyWhenTheDensityChanges() {
        TextMeasureCache cache = new TextMeasureCache("text", null, null, 1, true, 0);
        DensityProvider first = density(2f, 1f);
        // The cache starts with no density; the first update stores the provider and the key of
        // its values.
        cache.updateDensity(first);
        assertSame(first, cache.density);
        assertEquals(DensityKey.of(2f, 1f), cache.lastDensitySize);

        cache.paragraph = new ParagraphHolder();
        cache.cacheValid = true;
        // A new provider with the same 2 and 1 keeps the cache valid and the first provider in
        // place, since only the values are compared.
        cache.updateDensity(density(2f, 1f));
        assertTrue(cache.cacheValid);
        assertSame(first, cache.density);

        // A non-zero minimum size is set so that its reset can be seen.
        cache.lastMinSize = IntSizes.of(10, 20);
        // Font scale 1.5 differs from 1, so the paragraph is dropped, the cache is invalidated,
        // the minimum size is reset to 0 by 0 and the key is updated.
        cache.updateDensity(density(2f, 1.5f));
        assertFalse(cache.cacheValid);
        assertNull(cache.paragraph);
        assertEquals(IntSizes.of(0, 0), cache.lastMinSize);
        assertNotEquals(DensityKey.of(2f, 1f), cache.lastDensitySize);
    }
}
