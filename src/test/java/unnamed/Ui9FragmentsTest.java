package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calendar's layout manager, the insets animation's frame step, the composition content lambdas and the switching animator listener. */
@RunWith(RobolectricTestRunner.class)
public class Ui9FragmentsTest {
    @Test
    public void calendarLaysOutOneMonthAheadAlongItsOrientationAndScrollsToAMonth() {
        com.google.android.material.datepicker.f calendar = new com.google.android.material.datepicker.f();
        calendar.i_2 = new ListView(RuntimeEnvironment.getApplication());
        calendar.i_2.layout(0, 0, 300, 500);
        int[] extra = new int[2];
        new CalendarLayoutManager(calendar, RecyclerView.HORIZONTAL, 0).calculateExtraLayoutSpace(null, extra);
        assertArrayEquals(new int[] {300, 300}, extra);
        CalendarLayoutManager vertical = new CalendarLayoutManager(calendar, RecyclerView.VERTICAL, 1);
        vertical.calculateExtraLayoutSpace(null, extra);
        assertArrayEquals(new int[] {500, 500}, extra);

        RecyclerView months = new RecyclerView(RuntimeEnvironment.getApplication());
        months.setLayoutManager(vertical);
        vertical.smoothScrollToPosition(months, null, 3);
        assertTrue(vertical.isSmoothScrolling());
    }

    @Test
    public void insetsFrameMovesTheAnimationToTheAnimatorsFraction() {
        InsetsAnimation animation = new InsetsAnimation(new InsetsAnimation.Impl());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setCurrentFraction(0.25f);
        new InsetsAnimationUpdater(animation, WindowInsetsCompat.CONSUMED, WindowInsetsCompat.CONSUMED,
                WindowInsetsCompat.Type.ime(), new View(RuntimeEnvironment.getApplication())).onAnimationUpdate(animator);
        assertEquals(0.25f, animation.impl.fraction, 0f);
    }

    @Test
    public void hostContentListsItsCompositionInTheViewTreesInspectionSetAndComposes() {
        View owner = new View(RuntimeEnvironment.getApplication());
        Set<Object> inspection = new HashSet<>();
        owner.setTag(ViewTagIds.inspection_slot_table_set, inspection);
        GroupSlotTable table = new GroupSlotTable(new int[0], 0, new Object[0], 0);
        ItemsSource writer = new ItemsSource(table);
        Object composition = new Object();
        RuntimeComposer composer = new RuntimeComposer(composition, table, new GroupSlotTable(new int[0], 0, new Object[0], 0), writer);
        int[] composed = new int[1];
        Function2<Object, Object, Object> content = (c, changed) -> {
            composed[0]++;
            return Unit.INSTANCE;
        };
        new ProvidedContentLambda(new ComposeViewHost(owner), content, 1).invoke(composer, 0);
        assertEquals(1, composed[0]);
        InspectableCompositionData data = (InspectableCompositionData) composer.compositionData;
        assertSame(composition, data.composition);
        assertTrue(inspection.contains(data));
        assertTrue(composer.collectParameterInfo && composer.sourceInfoEnabled);
        assertSame(table.sourceInfoMap, writer.sourceInfoMap);
        assertSame(table.calledByMap, writer.calledByMap);

        // A second pass lists the same data; the text field content composes its content too.
        new ProvidedContentLambda(new ComposeViewHost(owner), content, 1).invoke(composer, 0);
        assertEquals(1, inspection.size());
        new ContentLambda2(new TextFieldState(), content, 0, 2).invoke(composer, 0);
        assertEquals(3, composed[0]);
    }

    @Test
    public void checkIconTintsForTheBoxStateDuringItsAnimationAndAOneShotEndRunsOnce() {
        List<ColorStateList> tints = new ArrayList<>();
        TintAnimatedDrawable icon = new TintAnimatedDrawable(new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tint) {
                tints.add(tint);
            }
        });
        com.google.android.material.checkbox.b box = new com.google.android.material.checkbox.b(RuntimeEnvironment.getApplication());
        box.p = new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}}, new int[] {0xff0000ff, 0xff888888});
        box.t = new int[] {android.R.attr.state_checked};
        icon.callbacks.add(new CheckBoxHolder(box));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        SwitchingAnimatorListener tinting = new SwitchingAnimatorListener(icon, 1);
        tinting.onAnimationStart(animator);
        assertEquals(0xff0000ff, tints.get(0).getDefaultColor());
        tinting.onAnimationEnd(animator);
        assertSame(box.p, tints.get(1));

        int[] ends = new int[1];
        SwitchingAnimatorListener once = new SwitchingAnimatorListener((AnimationEndHandler) () -> ends[0]++, 4);
        animator.addListener(once);
        once.onAnimationEnd(animator);
        assertEquals(1, ends[0]);
        assertTrue(animator.getListeners() == null || !animator.getListeners().contains(once));
    }
}
