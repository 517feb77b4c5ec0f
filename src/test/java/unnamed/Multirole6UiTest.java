package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The view roles of MultiRoleDelegate: the view-to-window matrix, a bottom sheet's insets, the end of an action mode, the edit field's editable factory and the pointer hit paths. */
@RunWith(RobolectricTestRunner.class)
public class Multirole6UiTest {
    @Test
    public void matrixToWindowAddsTheAncestorsOffsetsAfterTheViewsOwnTransform() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        parent.layout(0, 0, 200, 200);
        child.layout(10, 20, 60, 70);
        parent.scrollTo(0, 5);
        child.setPivotX(0);
        child.setPivotY(0);
        child.setScaleX(2f);

        float[] matrix = new float[16];
        new MultiRoleDelegate(new float[16]).calculateMatrixToWindow(child, matrix);
        // A point (x, y) of the child goes to (2x + 10, y + 15): scaled first, then moved by its
        // position less its parent's scroll.
        assertEquals(2f, matrix[0], 0f);
        assertEquals(1f, matrix[5], 0f);
        assertEquals(10f, matrix[12], 0f);
        assertEquals(15f, matrix[13], 0f);
    }

    @Test
    public void sheetInsetsBecomeItsPaddingAndMarginsAndItsCollapsedHeight() {
        View sheet = new View(RuntimeEnvironment.getApplication());
        sheet.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 100));
        SheetBehavior behavior = new SheetBehavior(100);
        behavior.o = true;
        behavior.p = true;
        behavior.u = true;
        MultiRoleDelegate applier = new MultiRoleDelegate(3, new PaddingSnapshot(1, 2, 3, 4), new SheetInsetsHandler(behavior, true));
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(5, 30, 7, 40))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 160))
                .build();

        assertSame(insets, applier.onApplyWindowInsets(sheet, insets));
        assertEquals(44, sheet.getPaddingBottom());
        assertEquals(6, sheet.getPaddingLeft());
        assertEquals(0, sheet.getPaddingRight());
        assertEquals(30, ((ViewGroup.MarginLayoutParams) sheet.getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) sheet.getLayoutParams()).leftMargin);
        assertEquals(40, behavior.v);
        assertEquals(30, behavior.w);
        assertEquals(160, behavior.m);
        assertEquals(160, behavior.collapsedHeight);
    }

    private static final class Mode extends ActionMode {
        @Override public void setTitle(CharSequence title) {}
        @Override public void setTitle(int resId) {}
        @Override public void setSubtitle(CharSequence subtitle) {}
        @Override public void setSubtitle(int resId) {}
        @Override public void setCustomView(View view) {}
        @Override public void invalidate() {}
        @Override public void finish() {}
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    @Test
    public void finishedActionModeTellsTheAppAndFadesItsViewOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subDecor = new FrameLayout(activity);
        ActionBarContextView modeView = new ActionBarContextView(activity);
        subDecor.addView(modeView);
        activity.setContentView(subDecor);
        List<String> calls = new ArrayList<>();
        PopupLayout delegate = new PopupLayout(activity.getWindow(), subDecor, new AppCompatCallback() {
            @Override public void onSupportActionModeStarted(ActionMode mode) {}
            @Override public void onSupportActionModeFinished(ActionMode mode) { calls.add("app finished"); }
            @Override public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) { return null; }
        });
        Mode mode = new Mode();
        delegate.actionMode = mode;
        delegate.contentView = modeView;
        delegate.handlesBack = true;
        MultiRoleDelegate wrapper = new MultiRoleDelegate(1, delegate, new ActionModeCallback() {
            @Override public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            @Override public boolean onPrepareActionMode(ActionMode m, Menu menu) { return true; }
            @Override public boolean onMenuItemSelected(ActionMode m, MenuItem item) { return true; }
            @Override public void onActionModeFinish(ActionMode m) { calls.add("callback finished"); }
        });

        wrapper.onActionModeFinish(mode);
        assertEquals(Arrays.asList("callback finished", "app finished"), calls);
        assertNull(delegate.actionMode);
        assertFalse(delegate.handlesBack);
        assertNotNull(delegate.animator);

        Shadows.shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, modeView.getVisibility());
        assertNull(delegate.animator);
    }

    @Test
    public void editFieldsShareOneEditableFactory() {
        Context context = RuntimeEnvironment.getApplication();
        EditText first = new EditText(context);
        EditText second = new EditText(context);
        MultiRoleDelegate firstHelper = new MultiRoleDelegate(first);
        new MultiRoleDelegate(second);
        SpanEditableFactory factory = SpanEditableFactory.instance;
        assertNotNull(factory);
        assertEquals("android.text.DynamicLayout$ChangeWatcher", SpanEditableFactory.watcherClass.getName());
        assertSame(first, ((EditTextWatcher) firstHelper.secondary).editText);
        first.setText("abc");
        assertEquals("abc", first.getText().toString());
        assertSame(factory, SpanEditableFactory.instance);
    }

    @Test
    public void hitPathsShareTheNodesOfACommonStart() {
        List<String> events = new ArrayList<>();
        PointerInputNode outer = (changes, pass) -> events.add("outer " + pass);
        PointerInputNode inner = (changes, pass) -> events.add("inner " + pass);
        PointerInputNode other = (changes, pass) -> events.add("other " + pass);
        MultiRoleDelegate tracker = new MultiRoleDelegate(new LayoutCoords());
        tracker.applyTimestamps(1L, Arrays.asList(outer, inner));
        tracker.applyTimestamps(2L, Arrays.asList(outer, other));

        HitNodeParent root = (HitNodeParent) tracker.secondary;
        assertEquals(1, root.children.size);
        HitNode shared = (HitNode) root.children.content[0];
        assertEquals(Arrays.asList(1L, 2L), new ArrayList<>(shared.pointerIds));
        assertEquals(2, shared.children.size);

        PointerChangeMap changes = new PointerChangeMap();
        changes.put(2L, new PointerChange(2L, 0f, 0f, true));
        assertTrue(tracker.dispatchToListeners(new PointerEventBatch(changes), true));
        assertEquals(Arrays.asList("outer 0", "other 0", "other 1", "outer 1", "outer 2", "other 2"), events);

        PointerChangeMap none = new PointerChangeMap();
        none.put(9L, new PointerChange(9L, 0f, 0f, true));
        assertFalse(tracker.dispatchToListeners(new PointerEventBatch(none), true));
    }
}
