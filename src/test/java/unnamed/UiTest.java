/*
 * Drives many small UI callbacks and helpers under Robolectric. Each test builds its own views,
 * activities or fragments, calls one listener or helper directly and checks the resulting view
 * state. Many helpers take an int kind that picks between behaviours, so a test often builds the
 * same class twice with different kinds and compares the outcomes. The static helpers at, recorder
 * and down supply fixed animators, a recording window callback and touch events. The nested Path,
 * PlainLayoutManager and EmptyAdapter give the minimal concrete types that the path and recycler
 * tests need.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ActionProvider;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import com.google.android.material.chip.Chip;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.unity3d.player.UnityPlayerForActivityOrService;
import com.velsavio.baconandroidsdk.R;
import com.velsavio.start.Start;
import com.vungle.ads.internal.ui.view.AdVideoView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** UI fragments: views, listeners, menus, insets, dialogs, notifications, web-view tasks, pixel copies, path components, a view's final state, search rows and the Unity views. */
@RunWith(RobolectricTestRunner.class)
public class UiTest {
    /**
     * Start and end are both value, and the play time is set to 0. The animator therefore reports
     * exactly value as its animated value without having to run, which lets a listener be fed a
     * chosen number.
     */
    private static ValueAnimator at(float value) {
        ValueAnimator animator = ValueAnimator.ofFloat(value, value);
        animator.setCurrentPlayTime(0);
        return animator;
    }

    @Test
    public void alphaListenerFadesTheHostsViewsOrHandsItTheValue() {
        Application app = RuntimeEnvironment.getApplication();
        AnimatedView host = new AnimatedView(app);
        host.progressView = new View(app);
        host.closeButton = new View(app);
        // Kind 0 copies the animated value 0.25 onto the progress view and the close button. The
        // host's own alpha stays at its initial 1.
        new AnimatorAlphaListener(host, 0).onAnimationUpdate(at(0.25f));
        assertEquals(0.25f, host.progressView.getAlpha(), 0f);
        assertEquals(0.25f, host.closeButton.getAlpha(), 0f);
        assertEquals(1f, host.getAlpha(), 0f);

        // Kind 1 applies 0.5 to the host itself. The child views keep the 0.25 set by the first
        // listener.
        new AnimatorAlphaListener(host, 1).onAnimationUpdate(at(0.5f));
        assertEquals(0.5f, host.getAlpha(), 0f);
        assertEquals(0.25f, host.progressView.getAlpha(), 0f);
    }

    @Test
    public void chipListenerForwardsOnlyWhenTheChipHasOne() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        ChipCheckedChangeListener listener = new ChipCheckedChangeListener(chip);
        // This call comes before chip.j is assigned, so it must simply return without throwing.
        listener.onCheckedChanged(chip, true);
        List<Boolean> seen = new ArrayList<>();
        chip.j = (CompoundButton button, boolean checked) -> seen.add(checked);
        chip.setOnCheckedChangeListener(listener);
        // Checking the chip fires the listener once, and the value true reaches the lambda held in
        // chip.j exactly once.
        chip.setChecked(true);
        assertEquals(List.of(true), seen);
    }

    @Test
    public void blendModeApplierMapsCodesOntoThePaint() {
        Paint paint = new Paint();
        // Code 24 maps to MULTIPLY and 0 maps to CLEAR. A code outside the table, such as 99,
        // falls back to SRC_OVER rather than leaving the previous mode on the paint.
        BlendModeApplier.instance.applyBlendMode(paint, 24);
        assertEquals(BlendMode.MULTIPLY, paint.getBlendMode());
        BlendModeApplier.instance.applyBlendMode(paint, 0);
        assertEquals(BlendMode.CLEAR, paint.getBlendMode());
        BlendModeApplier.instance.applyBlendMode(paint, 99);
        assertEquals(BlendMode.SRC_OVER, paint.getBlendMode());
    }

    @Test
    public void lifecycleAdapterSubclassSeesTheGamesActivity() {
        List<String> calls = new ArrayList<>();
        ActivityLifecycleAdapter adapter = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Calling super keeps the adapter's own resumed step. For a real activity that
                // step returns normally before the subclass records the call.
                super.onActivityResumed(activity);
                calls.add("resumed " + activity.getClass().getSimpleName());
            }
        };
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(adapter);
        // The adapter is registered before launch, so it sees the launched activity's resume. The
        // assertion shows that activity is a GameActivity.
        Activity activity = Start.launch().get();
        assertEquals(List.of("resumed GameActivity"), calls);
        // The callbacks it leaves alone still refuse a missing activity or bundle.
        adapter.onActivityCreated(activity, null);
        assertThrows(NullPointerException.class, () -> adapter.onActivityPaused(null));
        assertThrows(NullPointerException.class, () -> adapter.onActivitySaveInstanceState(activity, null));
    }

    @Test
    public void bigTextStyleSetsSummaryOnlyWhenGiven() {
        Application app = RuntimeEnvironment.getApplication();
        BigTextNotificationStyle style = new BigTextNotificationStyle();
        style.bigText = "all of the text";
        Notification.Builder builder = new Notification.Builder(app, "game");
        // With summaryTextSet still false, only the big text reaches the built notification's
        // extras, and the summary key stays absent.
        style.apply(new NotificationBuilderAccessor(builder));
        Notification plain = builder.build();
        assertEquals("all of the text", plain.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNull(plain.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

        style.summaryText = "summary";
        // Setting both the text and its flag puts the summary into the second builder's extras. A
        // fresh builder is used so the first notification's extras do not carry over.
        style.summaryTextSet = true;
        Notification.Builder second = new Notification.Builder(app, "game");
        style.apply(new NotificationBuilderAccessor(second));
        assertEquals("summary", second.build().extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // The reported class name includes the nested-class separator, matching the compat style's
        // binary name.
        assertEquals("androidx.core.app.NotificationCompat$BigTextStyle", style.getClassName());
    }

    @Test
    public void pageIndicatorMarksOnlyTheSelectedDot() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView[] dots = {new ImageView(context), new ImageView(context), new ImageView(context)};
        // Construction alone marks dot 0 as selected. The other dots get no drawable until a page
        // is selected.
        PageChangeListener indicator = new DotPageIndicator(context, dots);
        assertEquals(Drawables.ct_selected_dot, Shadows.shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertNull(dots[1].getDrawable());

        // Selecting page 2 sets every dot, not just the old and new ones: 0 and 1 become
        // unselected and 2 becomes selected.
        indicator.onPageSelected(2);
        assertEquals(Drawables.ct_unselected_dot, Shadows.shadowOf(dots[0].getDrawable()).getCreatedFromResId());
        assertEquals(Drawables.ct_unselected_dot, Shadows.shadowOf(dots[1].getDrawable()).getCreatedFromResId());
        assertEquals(Drawables.ct_selected_dot, Shadows.shadowOf(dots[2].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void epicenterOfAnEmptyRectIsNullExceptForCaseZero() {
        Rect empty = new Rect();
        // Kind 0 returns its rect even when that rect is empty. Kind 1 returns null for an empty
        // rect, but returns a non-empty one such as 4 by 4 as the same instance.
        assertSame(empty, new EpicenterRect(0, empty).onGetEpicenter(null));
        assertNull(new EpicenterRect(1, empty).onGetEpicenter(null));
        Rect area = new Rect(0, 0, 4, 4);
        assertSame(area, new EpicenterRect(1, area).onGetEpicenter(null));
    }

    @Test
    public void attachIsForwardedToTheHostFragment() {
        List<Fragment> attached = new ArrayList<>();
        Fragment host = new Fragment() {
            @Override
            public void onAttachFragment(Fragment child) {
                attached.add(child);
            }
        };
        Fragment child = new Fragment();
        FragmentAttachCallback listener = new FragmentAttachListener(host);
        // The listener passes the attached child straight on to the host fragment's
        // onAttachFragment.
        listener.onAttachFragment(child);
        assertEquals(Arrays.asList(child), attached);

        // FragmentBinding keeps the fragment it was built with and uses the given text unchanged
        // as its exception message.
        FragmentEvent misuse = new FragmentBinding(child, "tag used twice");
        assertSame(child, misuse.fragment);
        assertEquals("tag used twice", misuse.getMessage());
    }

    @Test
    public void cancelGoesToTheDialogFragmentOrTheEngineCallback() {
        Context context = RuntimeEnvironment.getApplication();
        Dialog dialog = new Dialog(context);
        List<Object> cancelled = new ArrayList<>();
        DialogFragment fragment = new DialogFragment() {
            @Override
            public Dialog getDialog() {
                return dialog;
            }

            @Override
            public void onCancel(DialogInterface d) {
                cancelled.add(d);
            }
        };
        // Kind 0 forwards the cancel to the fragment only when the fragment's getDialog returns a
        // dialog. This fragment overrides getDialog to supply one.
        new DialogCancelHandler(fragment, 0).onCancel(dialog);
        assertEquals(Arrays.asList(dialog), cancelled);

        // Without a dialog the fragment is not told.
        DialogFragment bare = new DialogFragment() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelled.add(d);
            }
        };
        // The fragment bare has no dialog, so the cancel is not passed on and the list still holds
        // only the first dialog.
        new DialogCancelHandler(bare, 0).onCancel(dialog);
        assertEquals(1, cancelled.size());

        com.unity3d.player.F engineDialog = new com.unity3d.player.F();
        // Kind 1 runs what engineDialog.f holds. With f still unset, this first cancel has no
        // visible effect and does not throw.
        new DialogCancelHandler(engineDialog, 1).onCancel(dialog);
        engineDialog.f = () -> cancelled.add("engine");
        // Once f holds the lambda, the cancel runs it, adding "engine" after the dialog recorded
        // earlier.
        new DialogCancelHandler(engineDialog, 1).onCancel(dialog);
        assertEquals("engine", cancelled.get(1));
    }

    @Test
    public void webViewTaskLoadsOrEvaluatesItsScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Kind 0 hands the string to loadUrl and kind 1 hands it to evaluateJavascript. The shadow
        // records each call separately, so both can be checked on one web view.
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
        // Kind 0 returns the view's own touch handling. A plain view declines the down event,
        // while a clickable one accepts it.
        assertFalse(new ViewTouchListener(0).onTouch(plain, down));
        View clickable = new View(RuntimeEnvironment.getApplication());
        clickable.setClickable(true);
        assertTrue(new ViewTouchListener(0).onTouch(clickable, down));
        // Kind 1 also reports true for the clickable view on the same event.
        assertTrue(new ViewTouchListener(1).onTouch(clickable, down));
    }

    @Test
    public void theBackGestureClosesTheTestSuite() {
        TestSuiteActivity activity = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        // The callback is given no reference to the activity, yet its effect shows on the activity
        // set up just above, which is left finishing.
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
        // Rows are built for positions 0 and 1. Only the row whose text equals the field's text,
        // "b" at position 1, gets a ripple background from itemRippleColor.
        TextView other = (TextView) adapter.getView(0, null, parent);
        TextView chosen = (TextView) adapter.getView(1, null, parent);
        assertNull(other.getBackground());
        assertTrue(chosen.getBackground() instanceof RippleDrawable);
        // With the ripple colour removed, updateColors clears both the adapter's ripple colour and
        // its text colour, not only the ripple.
        field.itemRippleColor = null;
        adapter.updateColors();
        assertNull(adapter.rippleColor);
        assertNull(adapter.textColor);
    }

    /**
     * A minimal concrete VectorPath that exposes both the default constructor and the copy
     * constructor to the test.
     */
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
        // The new node has the same command and the same number of parameters. The existing params
        // array is therefore reused and overwritten in place, so 1, 2 becomes 3, 4.
        path.setPathData(new PathDataNode[] {new PathDataNode('M', new float[] {3f, 4f})});
        assertSame(params, path.getPathData()[0].params);
        assertEquals(3f, params[0], 0f);
        // A different command, L instead of M, cannot be updated in place, so the node gets a new
        // params array.
        path.setPathData(new PathDataNode[] {new PathDataNode('L', new float[] {5f, 6f})});
        assertNotSame(params, path.getPathData()[0].params);
        // The copy has equal values but its own params arrays, so later in-place updates to one
        // path do not leak into the other.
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
        // The sequence's iterator walks the child indices from 0 upward, yielding first and then
        // second in the order they were added.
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
        // The fling starts at x 300. shortEnd ends 50 px to the left of it and longEnd ends 200 px
        // to the left.
        MotionEvent start = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 10f, 0);
        MotionEvent shortEnd = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 250f, 10f, 0);
        MotionEvent longEnd = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 10f, 0);
        SwipeGestureListener drawerSwipe = new SwipeGestureListener(drawer, 0);
        // A fast fling over only 50 px is rejected, and so is a 200 px fling at only 100 px/s.
        // Distance and speed must both pass before anything moves.
        assertFalse(drawerSwipe.onFling(start, shortEnd, -1000f, 0f));
        assertFalse(drawerSwipe.onFling(start, longEnd, -100f, 0f));
        assertNull(drawer.contentView.getAnimation());
        // The 200 px fling at -1000 px/s passes both checks and starts a slide animation on the
        // content view.
        assertTrue(drawerSwipe.onFling(start, longEnd, -1000f, 0f));
        assertTrue(drawer.contentView.getAnimation() != null);
        // When the slide ends, kind 0 removes the drawer from its parent, so the panel is closed
        // by detaching it.
        new SlideAnimationListener(drawer, 0).onAnimationEnd(drawer.contentView.getAnimation());
        assertNull(drawer.getParent());
        SwipePanel card = new SwipePanel(RuntimeEnvironment.getApplication());
        // Kind 1 claims the down event for the card, while the drawer's kind 0 listener declines
        // it.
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
        // Each scroll-state change is kept on the tab layout, and the kept state decides whether
        // onPageScrolled below moves the selection.
        pager.onPageScrollStateChanged(1);
        assertEquals(1, tabs.U);
        // While dragging, page 0 with offset 0.75 selects tab 1 and moves the indicator to 0.75.
        pager.onPageScrolled(0, 0.75f, 0);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(0.75f, tabs.indicatorPosition, 0f);
        pager.onPageScrollStateChanged(0);
        // After going from idle to settling, scroll updates are ignored. Offset 0.25 leaves tab 1
        // selected and the indicator at 0.75.
        pager.onPageScrollStateChanged(2);
        pager.onPageScrolled(0, 0.25f, 0);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(0.75f, tabs.indicatorPosition, 0f);
        // An explicit page selection during settling still selects tab 0 and snaps the indicator
        // to 0.
        pager.onPageSelected(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0f, tabs.indicatorPosition, 0f);
        // Page 5 has no tab among the two, so the selection stays on tab 0.
        pager.onPageSelected(5);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aLightStatusBarDrawsItsOwnBackgroundAndSetsTheLightFlag() {
        android.view.Window window = Robolectric.buildActivity(android.app.Activity.class).setup().get().getWindow();
        // The window starts translucent so the test can see that flag being cleared.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SecureWindowController controller = new SecureWindowController(window, null);
        controller.R(true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(0, window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertTrue((window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        // Turning the light bar off clears only the light-status bit. The window flags checked
        // above are not examined again.
        controller.R(false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void homeClickSelectsTheTitledItemOnlyWhileEnabled() {
        Activity activity = Start.launch().get();
        List<MenuItem> selected = new ArrayList<>();
        MenuHost host = new MenuHost();
        host.anchorView = new View(activity);
        host.title = "Back";
        host.callback = recorder(selected);
        host.enabled = true;
        MenuItemClickListener listener = new MenuItemClickListener(host);
        // The listener is attached as the anchor view's click listener, so performClick goes
        // through the normal view click path.
        host.anchorView.setOnClickListener(listener);

        // A click builds a menu item from host.title with id android.R.id.home and enabled state.
        // It then passes the item to the window callback's onMenuItemSelected.
        host.anchorView.performClick();
        assertEquals(1, selected.size());
        MenuItem item = selected.get(0);
        assertEquals("Back", item.getTitle());
        assertEquals(android.R.id.home, item.getItemId());
        assertTrue(item.isEnabled());

        // Neither a disabled host nor a missing callback produces a selection, so after both
        // clicks the count is still 1.
        host.enabled = false;
        host.anchorView.performClick();
        host.enabled = true;
        host.callback = null;
        host.anchorView.performClick();
        assertEquals(1, selected.size());
    }

    @Test
    public void topInsetGrowsHeightAndPaddingWithoutStacking() {
        Activity activity = Start.launch().get();
        View bar = new View(activity);
        bar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56));
        bar.setPadding(3, 8, 5, 2);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();
        // 56 is the base height and 8 the base top padding. Each insets pass adds the 24 px top
        // inset to these bases, not to the view's current values.
        InsetsPaddingListener listener = new InsetsPaddingListener(56, 8, bar);

        // The listener returns insets equal to the ones it received, so dispatch to other views
        // can continue with them.
        assertEquals(insets, listener.onApplyWindowInsets(bar, insets));
        // Applying twice still gives 56 + 24 = 80 and 8 + 24 = 32, because each pass starts from
        // the bases and the inset does not stack.
        listener.onApplyWindowInsets(bar, insets);
        assertEquals(80, bar.getLayoutParams().height);
        assertEquals(32, bar.getPaddingTop());
        // Side padding is left as set. Only the top changes.
        assertEquals(3, bar.getPaddingLeft());

        View free = new View(activity);
        free.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A base height of -1 leaves the wrap-content height untouched. Only the padding changes,
        // to 0 + 24 = 24.
        new InsetsPaddingListener(-1, 0, free).onApplyWindowInsets(free, insets);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, free.getLayoutParams().height);
        assertEquals(24, free.getPaddingTop());
    }

    /** A window callback that records the selected items, as the activity's window would get them. */
    static Window.Callback recorder(List<MenuItem> selected) {
        // A dynamic proxy stands in for the whole Window.Callback interface. It records the item
        // passed as the second argument to onMenuItemSelected, answers true to boolean methods and
        // returns null otherwise.
        return (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class<?>[] {Window.Callback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMenuItemSelected")) {
                        selected.add((MenuItem) args[1]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    @Test
    public void unityViewFitsItsRatioAndForwardsTouchesOnlyWhenFitting() {
        UnityPlayerForActivityOrService player = new UnityPlayerForActivityOrService(RuntimeEnvironment.getApplication());
        UnityView view = new UnityView(player);
        MotionEvent touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        // Before a ratio is set, the view rejects the touch and forwards nothing to the player.
        assertEquals(false, view.onTouchEvent(touch));
        // A ratio of 2.0 inside an AT_MOST 1000 by 1000 spec measures as 1000 wide and 1000 / 2 =
        // 500 high.
        view.aspectRatio = 2.0f;
        int atMost = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        view.measure(atMost, atMost);
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(500, view.getMeasuredHeight());
        // Once measured to its ratio, the view accepts the touch and injects exactly one event
        // into the player.
        assertEquals(true, view.onTouchEvent(touch));
        assertEquals(1, player.injectedEvents.size());
    }

    @Test
    public void playerLayoutForwardsKeysAndTouchesUnlessTheSurfaceFits() {
        UnityPlayerForActivityOrService player = new UnityPlayerForActivityOrService(RuntimeEnvironment.getApplication());
        UnityPlayerLayout layout = new UnityPlayerLayout(RuntimeEnvironment.getApplication(), player);
        // With no ratio on the surface, the layout forwards both the back key and the touch to the
        // player, giving two injected events.
        assertEquals(true, layout.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        MotionEvent touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        assertEquals(true, layout.onTouchEvent(touch));
        assertEquals(2, player.injectedEvents.size());
        // Setting a ratio through layout.playerView.a makes the layout decline further touches,
        // and the injected count stays at 2.
        layout.playerView.a.aspectRatio = 1.5f;
        assertEquals(false, layout.onTouchEvent(touch));
        assertEquals(2, player.injectedEvents.size());
    }

    /** A layout manager under the library's short name, laying out nothing. */
    static final class PlainLayoutManager extends androidx.recyclerview.widget.l {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // Children get wrap-content parameters by default. The manager lays nothing out, which
            // is enough for the helpers to read its sizes.
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static final class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With getItemCount returning 0, no view holder is ever requested. Reaching this line
            // fails the test.
            throw new AssertionError();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    @Test
    public void orientationHelperMeasuresAlongItsAxis() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recycler = new RecyclerView(context);
        PlainLayoutManager manager = new PlainLayoutManager();
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new EmptyAdapter());
        // Padding is 5 left, 7 top, 11 right and 13 bottom on an exact 300 by 200 layout, which
        // fixes the sizes checked below.
        recycler.setPadding(5, 7, 11, 13);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 300, 200);

        OrientationHelper horizontal = OrientationHelper.createOrientationHelper(manager, RecyclerView.HORIZONTAL);
        OrientationHelper vertical = OrientationHelper.createOrientationHelper(manager, RecyclerView.VERTICAL);
        // lastOffset starts at Integer.MIN_VALUE before any layout pass records a real value.
        assertEquals(Integer.MIN_VALUE, horizontal.lastOffset);
        // Total space is the size minus both paddings on that axis: 300 - 5 - 11 = 284 across and
        // 200 - 7 - 13 = 180 down.
        assertEquals(300 - 5 - 11, horizontal.getTotalSpace());
        assertEquals(200 - 7 - 13, vertical.getTotalSpace());
        assertEquals(5, horizontal.getStartAfterPadding());
        // The end after padding is the width minus the right padding, 289. getEnd is the full
        // height, 200, with 13 reported separately as the end padding.
        assertEquals(300 - 11, horizontal.getEndAfterPadding());
        assertEquals(200, vertical.getEnd());
        assertEquals(13, vertical.getEndPadding());
        assertEquals(View.MeasureSpec.EXACTLY, horizontal.getMode());

        // A child's start and end take in its margins; its measurement in the other axis as well.
        View child = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(40, 60);
        params.setMargins(3, 4, 6, 8);
        child.setLayoutParams(params);
        child.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        child.layout(10, 20, 50, 80);
        // The child spans 10 to 50 across with margins of 3 and 6, giving a decorated start of 7,
        // an end of 56 and a measurement of 49. Vertically it spans 16 to 88, and its measurement
        // in the other axis is 60 + 4 + 8 = 72.
        assertEquals(10 - 3, horizontal.getDecoratedStart(child));
        assertEquals(50 + 6, horizontal.getDecoratedEnd(child));
        assertEquals(40 + 3 + 6, horizontal.getDecoratedMeasurement(child));
        assertEquals(60 + 4 + 8, horizontal.getDecoratedMeasurementInOther(child));
        assertEquals(20 - 4, vertical.getDecoratedStart(child));
        assertEquals(80 + 8, vertical.getDecoratedEnd(child));
    }

    @Test
    public void orientationHelperRejectsAnOrientationWithNoAxis() {
        // Only HORIZONTAL and VERTICAL have a helper. Any other value, such as 2, throws with this
        // exact message.
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> OrientationHelper.createOrientationHelper(new PlainLayoutManager(), 2));
        assertEquals("invalid orientation", error.getMessage());
    }

    @Test
    public void globalLayoutListenerRunsTheStepOfItsViewsKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoView video = new AdVideoView(activity);
        ApsAdViewBase aps = new ApsAdViewBase(activity);
        GestureView gestures = new GestureView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(video, new FrameLayout.LayoutParams(120, 90));
        root.addView(aps, new FrameLayout.LayoutParams(50, 50));
        FrameLayout.LayoutParams gesturesParams = new FrameLayout.LayoutParams(30, 30);
        gesturesParams.leftMargin = 7;
        root.addView(gestures, gesturesParams);
        activity.setContentView(root);
        // Idling the main looper completes the first layout pass, so sizes and screen positions
        // are set before the listeners are added.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Per the checks below, kind 0 records the video view's laid-out size, kind 1 copies the
        // gesture view's screen position and kind 2 sets the ad view's on-screen flag.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(video, 0));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(gestures, 1));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(aps, 2));

        // A single dispatch runs all three listeners in turn.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(120, video.laidOutWidth);
        assertEquals(90, video.laidOutHeight);
        assertTrue(aps.onScreen);
        int[] gesturesOnScreen = new int[2];
        gestures.getLocationOnScreen(gesturesOnScreen);
        // The 7 px left margin places the gesture view at least 7 px across on screen, and the
        // stored position must match the view's own.
        assertTrue(gesturesOnScreen[0] >= 7);
        assertEquals(gesturesOnScreen[0], gestures.positionOnScreen[0]);

        // The kind picks the view's type: a frame handed in as an ad view throws.
        LayoutListener wrong = new LayoutListener(new FrameLayout(activity), 2);
        // The cast happens only when the listener runs, not when it is constructed, so the mistake
        // shows up as a ClassCastException here.
        assertThrows(ClassCastException.class, wrong::onGlobalLayout);
    }

    @Test
    public void touchLambdaRepostsOnlyAHoverEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureView view = new GestureView(activity);
        activity.setContentView(view);
        TouchPostLambda repost = new TouchPostLambda(view, 0);
        // No event yet: nothing is posted.
        assertSame(Unit.INSTANCE, repost.invoke());
        // lastTouchTime stays 0 because nothing was stamped or posted.
        assertEquals(0, view.lastTouchTime);

        long down = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 4f, 5f, 0);
        // A down event is a touch rather than a hover, so invoking again still posts nothing and
        // stamps no time.
        view.dispatchTouchEvent(tap);
        repost.invoke();
        assertEquals(0, view.lastTouchTime);

        MotionEvent hover = MotionEvent.obtain(down, down, MotionEvent.ACTION_HOVER_MOVE, 4f, 5f, 0);
        view.dispatchGenericMotionEvent(hover);
        // Advancing the clock by 25 ms makes the repost's new time distinguishable from the
        // original event time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        repost.invoke();
        // The repost stamps lastTouchTime with the current uptime before posting its runnable.
        long stamped = view.lastTouchTime;
        assertTrue(stamped >= down + 25);
        // Running the looper executes the posted runnable, which delivers the resent event to the
        // view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The posted runnable resent the hover event, stamped with the new time.
        assertEquals(MotionEvent.ACTION_HOVER_MOVE, view.lastMotionEvent.getActionMasked());
        assertEquals(stamped, view.lastMotionEvent.getEventTime());

        // The other modes hand over to the view's own step.
        assertSame(Unit.INSTANCE, new TouchPostLambda(view, 1).invoke());
    }

    /**
     * Builds a down event at (x, y) with the current uptime as both down time and event time.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void dialogContentClosesPanelZeroOnATouchDownOutsideItsBounds() {
        DialogDelegate delegate = new DialogDelegate(null);
        DialogContentLayout layout = new DialogContentLayout(delegate,
                new ThemedContextWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault));
        // Lays out bounds of 300 by 200. The outside-touch check below is measured against these.
        layout.layout(0, 0, 300, 200);
        DialogDelegate.PanelState panel = delegate.getPanelState(0);
        panel.isOpen = true;

        // Up to 5 px outside still counts as inside.
        assertFalse(layout.onInterceptTouchEvent(down(305, 100)));
        assertTrue(panel.isOpen);
        // At x 306, one pixel past the 5 px allowance, the down event is intercepted and panel 0
        // is closed.
        assertTrue(layout.onInterceptTouchEvent(down(306, 100)));
        assertFalse(panel.isOpen);
    }

    @Test
    public void calendarLaysOutOneMonthAheadAlongItsOrientationAndScrollsToAMonth() {
        com.google.android.material.datepicker.f calendar = new com.google.android.material.datepicker.f();
        calendar.i_2 = new ListView(RuntimeEnvironment.getApplication());
        // Laying out the list at 300 by 500 gives the width and height that the layout managers
        // read for their extra space.
        calendar.i_2.layout(0, 0, 300, 500);
        int[] extra = new int[2];
        // Horizontally, one width of extra space, 300, is requested on each side. Vertically, the
        // same array is overwritten with one height, 500.
        new CalendarLayoutManager(calendar, RecyclerView.HORIZONTAL, 0).calculateExtraLayoutSpace(null, extra);
        assertArrayEquals(new int[] {300, 300}, extra);
        CalendarLayoutManager vertical = new CalendarLayoutManager(calendar, RecyclerView.VERTICAL, 1);
        vertical.calculateExtraLayoutSpace(null, extra);
        assertArrayEquals(new int[] {500, 500}, extra);

        RecyclerView months = new RecyclerView(RuntimeEnvironment.getApplication());
        months.setLayoutManager(vertical);
        // Smooth scrolling to month 3 starts a scroller straight away, so isSmoothScrolling turns
        // true without running the looper.
        vertical.smoothScrollToPosition(months, null, 3);
        assertTrue(vertical.isSmoothScrolling());
    }

    @Test
    public void insetsFrameMovesTheAnimationToTheAnimatorsFraction() {
        InsetsAnimation animation = new InsetsAnimation(new InsetsAnimation.Impl());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        // With a linear interpolator, the animated fraction equals the set fraction, 0.25.
        animator.setCurrentFraction(0.25f);
        // The updater pushes the animator's fraction into the insets animation. Both insets are
        // CONSUMED, so only the fraction is checked afterwards.
        new InsetsAnimationUpdater(animation, WindowInsetsCompat.CONSUMED, WindowInsetsCompat.CONSUMED,
                WindowInsetsCompat.Type.ime(), new View(RuntimeEnvironment.getApplication())).onAnimationUpdate(animator);
        assertEquals(0.25f, animation.impl.fraction, 0f);
    }

    /**
     * Application context used by the visibility test's action provider.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void visibilityChangeMarksTheMenuForRecount() {
        // The bridge starts with no callback, so the first visibility change is dropped without
        // error.
        VisibilityBridge bridge = new VisibilityBridge(null, new ActionProvider(context) {
            @Override
            public View onCreateActionView() {
                return null;
            }
        });
        bridge.onActionProviderVisibilityChanged(false);
        MenuController controller = new MenuController();
        controller.menu = new MenuBuilder();
        // TaggedHolder kind 0 wraps the controller. Once it is the callback, a visibility change
        // sets the flag on the controller's menu that is checked below.
        bridge.callback = new TaggedHolder(controller, 0);
        bridge.onActionProviderVisibilityChanged(false);
        assertTrue(controller.menu.h);
    }

    @Test
    public void aPixelCopyOfTheWindowHandsTheBitmapToTheSessionOnTheUiThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> copied = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Semaphore semaphore = new Semaphore(0);
        // The session holds the activity, a sink that collects copied bitmaps and the target
        // bitmap to copy into.
        CaptureSession session = new CaptureSession(new CaptureSession.Host(activity, copied::add), bitmap);
        // The copy result is delivered through a handler on the main looper, so idling that looper
        // runs the listener.
        PixelCopy.request(activity.getWindow(), bitmap, new PixelCopyListener(session, semaphore), new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener releases one permit when the copy finishes, letting a waiting thread go on,
        // and the bitmap reaches the sink.
        assertTrue(semaphore.tryAcquire());
        assertEquals(List.of(bitmap), copied);
    }

    @Test
    public void aFailedCopyOrAContextWithoutUiThreadOnlyWakesTheWaiter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Bitmap> copied = new ArrayList<>();
        Semaphore semaphore = new Semaphore(0);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A failed copy only releases the semaphore and hands no bitmap to the sink.
        new PixelCopyListener(new CaptureSession(new CaptureSession.Host(activity, copied::add), bitmap), semaphore).onPixelCopyFinished(PixelCopy.ERROR_SOURCE_NO_DATA);
        // With an application context instead of an activity, even a successful copy only releases
        // the semaphore. Nothing is delivered.
        new PixelCopyListener(new CaptureSession(new CaptureSession.Host(RuntimeEnvironment.getApplication(), copied::add), bitmap), semaphore).onPixelCopyFinished(PixelCopy.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // One permit from each of the two listeners gives 2, and the sink stays empty.
        assertEquals(2, semaphore.availablePermits());
        assertTrue(copied.isEmpty());
    }

    @Test
    public void aPathComponentIsReadFromItsJson() throws Exception {
        ElementDescriptor button = new ElementDescriptor(
                new JSONObject("{\"class_name\":\"Button\",\"id\":7,\"text\":\"Buy\",\"match_bitmask\":3}"));
        assertEquals("Button", button.className);
        assertEquals(-1, button.index);
        assertEquals(7, button.viewId);
        assertEquals("Buy", button.text);
        assertEquals("", button.hint);
        assertEquals(3, button.matchBitmask);
        try {
            new ElementDescriptor(new JSONObject("{\"id\":7}"));
            fail();
        } catch (JSONException expected) {
            // the class name is required
        }
    }

    @Test
    public void aViewTakesItsFinalStateAndAFadedViewCountsAsInvisible() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // Codes 3, 4 and 2 set GONE, INVISIBLE and VISIBLE. Code 1 below removes the view from its
        // container instead of changing its visibility.
        EffectsUtils.applyVisibility(3, view);
        assertEquals(View.GONE, view.getVisibility());
        EffectsUtils.applyVisibility(4, view);
        assertEquals(View.INVISIBLE, view.getVisibility());
        EffectsUtils.applyVisibility(2, view);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.setAlpha(0f);
        // A view that is VISIBLE but has alpha 0 reports 4, the same code used above for
        // INVISIBLE.
        assertEquals(4, EffectsUtils.effectiveVisibility(view));
        EffectsUtils.applyVisibility(1, view);
        assertNull(view.getParent());
    }

    // UI: the search row's clicks go to its OK button only; its text ends at the button.
    @Test
    public void searchRowClicksReachOnlyTheOkButton() {
        Context context = RuntimeEnvironment.getApplication();
        EditText text = new EditText(context);
        // The row is built around the given text field and adds its own OK button beside it.
        SearchRowLayout row = new SearchRowLayout(context, text);
        int[] clicks = {0};
        row.setOnClickListener(v -> clicks[0]++);
        // The click listener set on the row ends up on the OK button. Clicking the row itself
        // returns false, while clicking the button runs the listener once.
        assertFalse(row.performClick());
        assertTrue(row.okButton.performClick());
        assertEquals(1, clicks[0]);
        // The text field is laid out LEFT_OF the OK button, so it ends where the button starts.
        assertEquals(row.okButton.getId(), ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.LEFT_OF]);
    }
}
