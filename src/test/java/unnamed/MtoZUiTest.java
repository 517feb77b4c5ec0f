package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UI fragments of MethodInvokingConverter to ZIndexModifier: web-view tasks, touches, back gestures, drop-downs, vector paths, swipes, tabs, status bar. */
@RunWith(RobolectricTestRunner.class)
public class MtoZUiTest {
    @Test
    public void webViewTaskLoadsOrEvaluatesItsScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        new WebViewTask(webView, "javascript:ready()", 0).run();
        assertEquals("javascript:ready()", shadowOf(webView).getLastLoadedUrl());
        new WebViewTask(webView, "ready()", 1).run();
        assertEquals("ready()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void touchListenersHandTouchesToTheView() {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        View plain = new View(RuntimeEnvironment.getApplication());
        assertFalse(new ViewTouchListener(0).onTouch(plain, down));
        View clickable = new View(RuntimeEnvironment.getApplication());
        clickable.setClickable(true);
        assertTrue(new ViewTouchListener(0).onTouch(clickable, down));
        assertTrue(new ViewTouchListener(1).onTouch(clickable, down));
    }

    @Test
    public void theBackGestureClosesTheTestSuite() {
        TestSuiteActivity activity = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        new TestSuiteBackCallback().onBackInvoked();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDropDownMarksTheChoiceEqualToItsText() {
        DropdownTextView field = new DropdownTextView(RuntimeEnvironment.getApplication());
        field.setText("b");
        field.selectedItemColor = Color.RED;
        field.itemRippleColor = ColorStateList.valueOf(0x40000000);
        TintedSpinnerAdapter adapter = new TintedSpinnerAdapter(field, RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] {"a", "b"});
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView other = (TextView) adapter.getView(0, null, parent);
        TextView chosen = (TextView) adapter.getView(1, null, parent);
        assertNull(other.getBackground());
        assertTrue(chosen.getBackground() instanceof RippleDrawable);
        field.itemRippleColor = null;
        adapter.updateColors();
        assertNull(adapter.rippleColor);
        assertNull(adapter.textColor);
    }

    static final class Path extends VectorPath {
        Path() {
        }

        Path(Path other) {
            super(other);
        }
    }

    @Test
    public void pathDataOfTheSameShapeIsUpdatedInPlace() {
        Path path = new Path();
        path.setPathData(new PathDataNode[] {new PathDataNode('M', new float[] {1f, 2f})});
        float[] params = path.getPathData()[0].params;
        path.setPathData(new PathDataNode[] {new PathDataNode('M', new float[] {3f, 4f})});
        assertSame(params, path.getPathData()[0].params);
        assertEquals(3f, params[0], 0f);
        path.setPathData(new PathDataNode[] {new PathDataNode('L', new float[] {5f, 6f})});
        assertNotSame(params, path.getPathData()[0].params);
        Path copy = new Path(path);
        assertNotSame(path.getPathData()[0].params, copy.getPathData()[0].params);
        assertEquals(5f, copy.getPathData()[0].params[0], 0f);
    }

    @Test
    public void aListViewSequenceGoesOverItsChildrenInOrder() {
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        list.addView(first);
        list.addView(second);
        java.util.List<Object> seen = new java.util.ArrayList<>();
        new ViewGroupSequence(list).iterator().forEachRemaining(seen::add);
        assertEquals(java.util.List.of(first, second), seen);
    }

    @Test
    public void aLongFastFlingSlidesTheContentOutAndThePanelCloses() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        DrawerPanel drawer = new DrawerPanel(RuntimeEnvironment.getApplication());
        drawer.contentView = new View(RuntimeEnvironment.getApplication());
        drawer.addView(drawer.contentView);
        screen.addView(drawer);
        long now = SystemClock.uptimeMillis();
        MotionEvent start = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 10f, 0);
        MotionEvent shortEnd = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 250f, 10f, 0);
        MotionEvent longEnd = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 10f, 0);
        SwipeGestureListener drawerSwipe = new SwipeGestureListener(drawer, 0);
        assertFalse(drawerSwipe.onFling(start, shortEnd, -1000f, 0f));
        assertFalse(drawerSwipe.onFling(start, longEnd, -100f, 0f));
        assertNull(drawer.contentView.getAnimation());
        assertTrue(drawerSwipe.onFling(start, longEnd, -1000f, 0f));
        assertTrue(drawer.contentView.getAnimation() != null);
        new SlideAnimationListener(drawer, 0).onAnimationEnd(drawer.contentView.getAnimation());
        assertNull(drawer.getParent());
        SwipePanel card = new SwipePanel(RuntimeEnvironment.getApplication());
        assertTrue(new SwipeGestureListener(card, 1).onDown(start));
        assertFalse(drawerSwipe.onDown(start));
    }

    @Test
    public void thePagerMovesTheTabRowAndSelectsItsPage() {
        com.google.android.material.tabs.TabLayout tabs = new com.google.android.material.tabs.TabLayout(RuntimeEnvironment.getApplication());
        TabItem first = new TabItem("a");
        TabItem second = new TabItem("b");
        tabs.c.add(first);
        tabs.c.add(second);
        tabs.g(first, true);
        TabLayoutPageListener pager = new TabLayoutPageListener(tabs);
        pager.onPageScrollStateChanged(1);
        assertEquals(1, tabs.U);
        pager.onPageScrolled(0, 0.75f, 0);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(0.75f, tabs.indicatorPosition, 0f);
        pager.onPageScrollStateChanged(0);
        pager.onPageScrollStateChanged(2);
        pager.onPageScrolled(0, 0.25f, 0);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(0.75f, tabs.indicatorPosition, 0f);
        pager.onPageSelected(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0f, tabs.indicatorPosition, 0f);
        pager.onPageSelected(5);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aLightStatusBarDrawsItsOwnBackgroundAndSetsTheLightFlag() {
        android.view.Window window = Robolectric.buildActivity(android.app.Activity.class).setup().get().getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SecureWindowController controller = new SecureWindowController(window, null);
        controller.R(true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(0, window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue((window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        controller.R(false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
