/*
 * Robolectric tests for the animation package: keyframe factories build frames against an
 * AnimationTarget on a laid-out 400 x 200 parent, and TimelineAnimator.TimelineBuilder joins them
 * into one seekable timeline whose setProgress is checked against the view's scale, rotation and
 * height. Other tests cover the gradient frame's stop array, interpolator choice by type, and
 * RepeatingAnimatorListener restarting or reversing a ValueAnimator. The target's applyValues
 * override records every value array in painted before passing it on, so tests can read what a
 * frame produced.
 */
package com.lormetix.adn.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lormetix.adn.model.AnimationSpec;
import com.lormetix.adn.view.AnimationTarget;
import com.velsavio.start.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimelineAnimatorTest {
    private View view;
    private AnimationTarget target;
    private final List<Object[]> painted = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Start.launch().get();
        FrameLayout parent = new FrameLayout(activity);
        view = new View(activity);
        parent.addView(view);
        parent.layout(0, 0, 400, 200);
        // RenderContext gets Runnable::run, so value updates run at once on the calling thread and
        // the asserts right after setProgress can see them.
        target = new AnimationTarget(view, new AnimationTarget.RenderContext(Runnable::run)) {
            @Override
            public void applyValues(Object[] values) {
                painted.add(values);
                super.applyValues(values);
            }
        };
    }

    private static AnimationSpec spec(String json) throws Exception {
        return new AnimationSpec(new JSONObject(json));
    }

    @Test
    public void seekingMovesEveryFrameToItsPointOfTheTimeline() throws Exception {
        TimelineAnimator.TimelineBuilder builder = new TimelineAnimator.TimelineBuilder("intro");
        builder.add(new ScaleFactory().create(spec("{\"args\":[1,2,1,3],\"duration\":1000}"), target));
        builder.add(new RotationFactory(RotationFactory.rotationProperty).create(spec("{\"args\":[0,90],\"delay\":1000,\"duration\":1000}"), target));
        builder.add(new HeightFactory().create(spec("{\"args\":[\"0%w\",\"50%w\"],\"duration\":2000}"), target));
        Animatable timeline = builder.build();
        // steps is the timeline's length, the latest frame end: the 2000 ms height frame, with the
        // rotation also ending at 1000 + 1000.
        assertEquals(2000, ((TimelineAnimator) timeline).steps);

        // 0.25 of 2000 is 500 ms, halfway through the 1000 ms scale, so X goes from 1 toward 2 and
        // reaches 1.5, while Y goes from 1 toward 3 and reaches 2.0; rotation is still waiting out
        // its 1000 ms delay; the asserted height of 50 is a quarter of 0 to 200, which is 50%w of
        // the 400 width.
        timeline.setProgress(0.25F);
        assertEquals(1.5F, view.getScaleX(), 0.01F);
        assertEquals(2.0F, view.getScaleY(), 0.01F);
        assertEquals(0.0F, view.getRotation(), 0.01F);
        assertEquals(50, view.getLayoutParams().height);

        // At 1500 ms the scale has finished and holds its end value 2, rotation is 500 of 1000 ms
        // into 0 to 90, giving 45, and height is three quarters of 200, giving 150.
        timeline.setProgress(0.75F);
        assertEquals(2.0F, view.getScaleX(), 0.01F);
        assertEquals(45.0F, view.getRotation(), 0.01F);
        assertEquals(150, view.getLayoutParams().height);
    }

    @Test
    public void repeatsAlternateAndAForeverFrameTurnsSeekingOff() throws Exception {
        AnimationSpec twice = spec("{\"args\":[0,100],\"duration\":100,\"repeat\":2,\"repeatDelay\":50,\"alternate\":true}");
        // endTime counts the repeats: 100 for the first run plus 2 × (50 delay + 100 run) = 400.
        assertEquals(400, twice.endTime);
        TimelineAnimator.TimelineBuilder builder = new TimelineAnimator.TimelineBuilder("pulse");
        builder.add(new RotationFactory(RotationFactory.rotationProperty).create(twice, target));
        Animatable timeline = builder.build();
        // time 200: 50 ms into the second run, which plays backwards
        timeline.setProgress(0.5F);
        // The second run starts at 150 (100 run + 50 delay), and alternate maps it from 100 down
        // to 0, so its midpoint gives 50.
        assertEquals(50.0F, view.getRotation(), 0.01F);

        TimelineAnimator.TimelineBuilder forever = new TimelineAnimator.TimelineBuilder("loop");
        forever.add(new RotationFactory(RotationFactory.rotationXProperty).create(spec("{\"args\":[0,10],\"duration\":100,\"repeat\":-1}"), target));
        forever.add(new ScaleFactory().create(spec("{\"args\":[1,2],\"duration\":100}"), target));
        Animatable loop = forever.build();
        loop.setProgress(1.0F);
        // A frame with repeat -1 makes steps -1, and the scale stays at 1.0 after
        // setProgress(1.0), so seeking leaves the view untouched.
        assertEquals(-1, ((TimelineAnimator) loop).steps);
        assertEquals(1.0F, view.getScaleX(), 0.01F);
    }

    @Test
    public void gradientSweepsItsHardEdgeAcrossTheOffsets() throws Exception {
        JSONArray args = new JSONArray().put(new JSONObject("{\"colors\":[\"#ff0000\",\"#0000ff\"],\"offsets\":[0,1]}")).put(0);
        KeyFrame frame = new GradientFactory().create(new AnimationSpec(new JSONObject().put("args", args).put("duration", 1000)), target);
        frame.setProgress(0.25F);
        // Index 2 of each recorded values array holds the gradient's stops, and painted.get(0) is
        // the first frame update.
        float[] stops = (float[]) painted.get(0)[2];
        assertEquals("[0.0, 0.0, 0.5, 1.0]", java.util.Arrays.toString(stops));
        frame.setProgress(0.75F);
        // Between progress 0.25 and 0.75 the two inner stops rise by 0.5, from 0 and 0.5 to 0.5
        // and 1, while the outer stops stay at 0 and 1.
        assertEquals("[0.0, 0.5, 1.0, 1.0]", java.util.Arrays.toString((float[]) painted.get(1)[2]));
    }

    @Test
    public void interpolatorsByType() throws Exception {
        // With no interpolator key, 0.5 maps to 0.5; types 26, 32 and 30 each return an
        // interpolator that is checked at one point, and type 3 yields a PathInterpolator only
        // once interpolatorArgs supplies its two values.
        assertEquals(0.5F, Interpolators.interpolatorFor(spec("{}")).getInterpolation(0.5F), 0.001F);
        assertEquals(1.0F, Interpolators.interpolatorFor(spec("{\"interpolator\":26}")).getInterpolation(1.0F), 0.001F);
        assertEquals(1.0F, Interpolators.interpolatorFor(spec("{\"interpolator\":32}")).getInterpolation(0.5F), 0.001F);
        // types below 25 are path curves and need two arguments
        assertNull(Interpolators.interpolatorFor(spec("{\"interpolator\":3}")));
        assertTrue(Interpolators.interpolatorFor(spec("{\"interpolator\":3,\"interpolatorArgs\":[0.4,0.2]}")) instanceof android.view.animation.PathInterpolator);
        assertEquals(0.5F, Interpolators.interpolatorFor(spec("{\"interpolator\":30}")).getInterpolation(0.5F), 0.001F);
    }

    @Test
    public void aRepeatingListenerRestartsAfterTheRepeatDelayThenCountsAfresh() throws Exception {
        // Delay 50 is the first start delay; repeatDelay 200 replaces it for each repeat, and
        // repeat 1 allows one extra run.
        AnimationSpec spec = spec("{\"args\":[0,90],\"duration\":100,\"repeat\":1,\"repeatDelay\":200,\"delay\":50}");
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0, 1);
        RepeatingAnimatorListener listener = new RepeatingAnimatorListener(spec);
        listener.onAnimationStart(animator);
        // The first end uses up the one repeat: repeatCount becomes 1, the start delay becomes 200
        // and the animator is started again.
        listener.onAnimationEnd(animator);
        assertEquals(1, listener.repeatCount);
        assertEquals(200, animator.getStartDelay());
        assertTrue(animator.isStarted());
        // The second end finds the repeat used up and sets repeatCount back to 0, ready for a
        // fresh play.
        listener.onAnimationEnd(animator);
        assertEquals(0, listener.repeatCount);
        // a cancel stops the repeats and puts the first delay back
        listener.onAnimationCancel(animator);
        animator.cancel();
        listener.onAnimationEnd(animator);
        assertEquals(0, listener.repeatCount);
        assertEquals(50, animator.getStartDelay());
    }

    @Test
    public void anAlternatingRepeatPlaysBackwardsAfterTheDelay() throws Exception {
        // With repeat -1 and alternate, each end schedules a reverse on the main looper after
        // repeatDelay instead of restarting at once.
        AnimationSpec spec = spec("{\"args\":[0,90],\"duration\":100,\"repeat\":-1,\"repeatDelay\":200,\"alternate\":true}");
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0, 1);
        // Putting the animator at its end value 1 makes the reverse run from 1 back to 0.
        animator.setCurrentFraction(1f);
        RepeatingAnimatorListener listener = new RepeatingAnimatorListener(spec);
        listener.onAnimationEnd(animator);
        assertEquals(animator, listener.reverseTask.target);
        // 199 ms is one short of the 200 ms repeatDelay, so the value must still be 1; after
        // another 500 ms the reverse has started and run its 100 ms down to 0.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(199));
        assertEquals(1f, (Float) animator.getAnimatedValue(), 0f);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(0f, (Float) animator.getAnimatedValue(), 0f);
    }
}
