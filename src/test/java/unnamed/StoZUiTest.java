package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.player.UnityPlayerForActivityOrService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void unityViewFitsItsRatioAndForwardsTouchesOnlyWhenFitting() {
        UnityPlayerForActivityOrService player = new UnityPlayerForActivityOrService(RuntimeEnvironment.getApplication());
        UnityView view = new UnityView(player);
        MotionEvent touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        assertEquals(false, view.onTouchEvent(touch));
        view.aspectRatio = 2.0f;
        int atMost = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        view.measure(atMost, atMost);
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(500, view.getMeasuredHeight());
        assertEquals(true, view.onTouchEvent(touch));
        assertEquals(1, player.injectedEvents.size());
    }

    @Test
    public void playerLayoutForwardsKeysAndTouchesUnlessTheSurfaceFits() {
        UnityPlayerForActivityOrService player = new UnityPlayerForActivityOrService(RuntimeEnvironment.getApplication());
        UnityPlayerLayout layout = new UnityPlayerLayout(RuntimeEnvironment.getApplication(), player);
        assertEquals(true, layout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        MotionEvent touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        assertEquals(true, layout.onTouchEvent(touch));
        assertEquals(2, player.injectedEvents.size());
        layout.playerView.a.aspectRatio = 1.5f;
        assertEquals(false, layout.onTouchEvent(touch));
        assertEquals(2, player.injectedEvents.size());
    }
}
