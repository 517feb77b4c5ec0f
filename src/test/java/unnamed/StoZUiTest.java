package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UI fragments of SwitchFunction to ZIndexModifier. */
@RunWith(RobolectricTestRunner.class)
public class StoZUiTest {
    @Test
    public void oneLineTextMeasuresAndLaysOutAsBoring() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(16f);
        BoringLayout.Metrics metrics = TextLayoutKt.measure("Play", paint, TextDirectionHeuristics.LTR);
        assertNotNull(metrics);
        BoringLayout layout = TextLayoutKt.createBoringLayout("Play", paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, metrics, true, false, null, 200);
        assertEquals(1, layout.getLineCount());
        assertEquals("Play", layout.getText().toString());
        assertNull(TextLayoutKt.measure("two\nlines", paint, TextDirectionHeuristics.LTR));
    }
}
