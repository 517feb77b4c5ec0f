/*
 * Checks the converter functions held as static fields of ConditionPredicates in both directions,
 * along with its type tests, view-tree lookups, work-kind names and the spec an instance built
 * from a TransitionHost returns. Every function is called through invoke and returns an untyped
 * result, so each test casts it, and a wrong result type fails as a ClassCastException.
 * Robolectric supplies the application and the real views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-way converters and view lookups that ConditionPredicates holds, one shared instance a mode. */
@RunWith(RobolectricTestRunner.class)
public class ConditionPredicatesTest {

    /**
     * Casts an untyped converter result so its components can be read by index; any other result
     * type fails the test here.
     */
    private static AnimationVector2D vector(Object converted) {
        return (AnimationVector2D) converted;
    }

    @Test
    public void packedValuesConvertToVectorsAndBack() {
        // A DpOffset packs x's float bits high and y's low.
        Object v = ConditionPredicates.DpOffsetToPair.invoke(new DpOffset(DpOffsetPacking.pack(1.0f, 2.0f)));
        assertEquals(1.0f, vector(v).get(0), 0f);
        assertEquals(2.0f, vector(v).get(1), 0f);
        DpOffset back = (DpOffset) ConditionPredicates.PairToDpOffset.invoke(v);
        // 0x3F800000 and 0x40000000 are the IEEE 754 bits of 1.0f and 2.0f, so this checks that
        // the back conversion puts both halves where they were.
        assertEquals(0x3F80000040000000L, back.packed);

        // Whole-pixel sizes and offsets pack ints; the way back rounds each component.
        Object size = ConditionPredicates.IntSizeToPair.invoke(new PackedSize(IntSizes.intSize(100, 50)));
        assertEquals(100.0f, vector(size).get(0), 0f);
        assertEquals(50.0f, vector(size).get(1), 0f);
        // 10.4 gives 10 and 10.6 gives 11, so the result is rounded to nearest; truncating would
        // give 10 for both.
        PackedSize rounded = (PackedSize) ConditionPredicates.PairToIntSize.invoke(new AnimationVector2D(10.4f, 10.6f));
        assertEquals(10, PackedSize.width(rounded.packedValue));
        assertEquals(11, PackedSize.height(rounded.packedValue));
        Object offset = ConditionPredicates.IntOffsetToPair.invoke(new IntOffset(IntOffsetPacking.pack(3, -1)));
        // The negative y keeps its sign after being unpacked from the low half and converted to
        // float.
        assertEquals(-1.0f, vector(offset).get(1), 0f);

        // A rectangle's four edges go through a 4-component vector in order.
        AnimationVector4D edges = (AnimationVector4D) ConditionPredicates.RectToVector4.invoke(new Rect(1f, 2f, 3f, 4f));
        // The x2 and y2 checks catch a conversion back that reads the last two components in the
        // wrong order.
        Rect rect = (Rect) ConditionPredicates.Vector4ToRect.invoke(edges);
        assertEquals(3f, rect.x2, 0f);
        assertEquals(4f, rect.y2, 0f);
        // 7.9 comes back as 7, so the way through the int vector drops the fraction instead of
        // rounding.
        assertEquals(7, ConditionPredicates.IntVectorToInt.invoke(ConditionPredicates.NumberToIntVector.invoke(7.9)));
        assertEquals(Boolean.TRUE, ConditionPredicates.StringTest.invoke("a"));
        assertEquals(Boolean.FALSE, ConditionPredicates.NumberTest.invoke("a"));
    }

    /**
     * The unspecified value is refused with IllegalStateException rather than turned into a
     * vector.
     */
    @Test(expected = IllegalStateException.class)
    public void anUnspecifiedDpOffsetHasNoVector() {
        ConditionPredicates.DpOffsetToPair.invoke(new DpOffset(DpOffset.unspecified));
    }

    @Test
    public void viewLookupsAndWorkNames() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        View child = new View(app);
        root.addView(child);
        assertSame(root, ConditionPredicates.ViewToParentView.invoke(child));
        // A view with no parent gives null rather than throwing.
        assertNull(ConditionPredicates.ViewToParentView.invoke(root));
        // Only a view that is itself a group is wrapped; a plain View gives null.
        assertNull(ConditionPredicates.ViewToViewGroupHolder.invoke(child));
        assertSame(root, ((ViewGroupHolder) ConditionPredicates.ViewToViewGroupHolder.invoke(root)).group);

        OnBackPressedDispatcherOwner owner = new OnBackPressedDispatcherOwner() {
            @Override
            public OnBackPressedDispatcher getOnBackPressedDispatcher() {
                return new OnBackPressedDispatcher();
            }

            @Override
            public Lifecycle getLifecycle() {
                return null;
            }
        };
        // The owner is read from the view's tag under the back-pressed dispatcher owner id: null
        // before the tag is set, the same object after.
        assertNull(ConditionPredicates.ViewToLifecycleOwner.invoke(root));
        root.setTag(ViewTreeIds.view_tree_on_back_pressed_dispatcher_owner, owner);
        assertSame(owner, ConditionPredicates.ViewToLifecycleOwner.invoke(root));

        CacheEntry work = new CacheEntry("w1", new CacheEntry.Constraints(1));
        assertEquals("OneTime", ConditionPredicates.WorkSpecToState.invoke(work));
        // The same entry changes from OneTime to Periodic once its interval duration is set, so
        // the name follows that field.
        work.intervalDuration = 900_000L;
        assertEquals("Periodic", ConditionPredicates.WorkSpecToState.invoke(work));
    }

    @Test
    public void theHostsInstanceGivesTheDefaultSpringForEveryPhaseChange() {
        ConditionPredicates specs = new ConditionPredicates(new TransitionHost());
        // Entering and exiting pairs both get the one shared default spec object.
        assertSame(EnterExitSpecs.defaultSpec, specs.invoke(new TransitionSegment(EnterExitPhase.PreEnter, EnterExitPhase.Visible)));
        assertSame(EnterExitSpecs.defaultSpec, specs.invoke(new TransitionSegment(EnterExitPhase.Visible, EnterExitPhase.PostExit)));
    }
}
