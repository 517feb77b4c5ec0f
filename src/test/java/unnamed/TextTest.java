package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text: a text appearance read from a style and applied to a paint. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {
    @Test
    public void appearanceWithoutAFontResourceFallsBackToItsTypefaceAndPaintsItsSizeAndColour() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, android.R.style.TextAppearance_Large);
        assertEquals(0, appearance.fontResId);
        assertTrue(appearance.textSize > 0);
        assertFalse(appearance.isFontResourceAvailable(context));

        List<String> heard = new ArrayList<>();
        TextPaint paint = new TextPaint();
        paint.setLetterSpacing(0.5f);
        appearance.applyToPaint(context, paint, new DpPacking() {
            @Override public void onFontRetrieved(Typeface typeface, boolean synchronously) { heard.add("font " + synchronously); }
            @Override public void onFontRetrievalFailed(int reason) { heard.add("failed " + reason); }
        });
        // With no font resource the fallback typeface is all there is, and the callback hears of it at once.
        assertEquals(List.of("font true"), heard);
        assertTrue(appearance.typefaceLoaded);
        assertNotNull(appearance.typeface);
        assertSame(appearance.typeface, appearance.loadTypeface(context));
        assertEquals(appearance.textSize, paint.getTextSize(), 0f);
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        // No letter spacing in the style leaves the paint's own.
        assertEquals(0.5f, paint.getLetterSpacing(), 0f);
    }
}
