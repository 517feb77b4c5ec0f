package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.BlendMode;
import android.app.Notification;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.velsavio.start.Start;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Views, paint and activity callbacks of the library fragments from AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class AtoCUiTest {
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
        new AnimatorAlphaListener(host, 0).onAnimationUpdate(at(0.25f));
        assertEquals(0.25f, host.progressView.getAlpha(), 0f);
        assertEquals(0.25f, host.closeButton.getAlpha(), 0f);
        assertEquals(1f, host.getAlpha(), 0f);

        new AnimatorAlphaListener(host, 1).onAnimationUpdate(at(0.5f));
        assertEquals(0.5f, host.getAlpha(), 0f);
        assertEquals(0.25f, host.progressView.getAlpha(), 0f);
    }

    @Test
    public void chipListenerForwardsOnlyWhenTheChipHasOne() {
        Chip chip = new Chip(RuntimeEnvironment.getApplication());
        ChipCheckedChangeListener listener = new ChipCheckedChangeListener(chip);
        listener.onCheckedChanged(chip, true);
        List<Boolean> seen = new ArrayList<>();
        chip.j = (CompoundButton button, boolean checked) -> seen.add(checked);
        chip.setOnCheckedChangeListener(listener);
        chip.setChecked(true);
        assertEquals(List.of(true), seen);
    }

    @Test
    public void blendModeApplierMapsCodesOntoThePaint() {
        Paint paint = new Paint();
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
                super.onActivityResumed(activity);
                calls.add("resumed " + activity.getClass().getSimpleName());
            }
        };
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(adapter);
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
        style.apply(new NotificationBuilderAccessor(builder));
        Notification plain = builder.build();
        assertEquals("all of the text", plain.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNull(plain.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

        style.summaryText = "summary";
        style.summaryTextSet = true;
        Notification.Builder second = new Notification.Builder(app, "game");
        style.apply(new NotificationBuilderAccessor(second));
        assertEquals("summary", second.build().extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals("androidx.core.app.NotificationCompat$BigTextStyle", style.getClassName());
    }
}
