/*
 * Tests listeners that run around transitions and animations: a callback that shows a copy of a
 * disappearing view in an overlay and cleans up when the transition ends, a listener that keeps a
 * transition's list of running animators, listeners that choose their behavior from an integer
 * kind, and the action mode view's fade. Several listener classes take a target and a kind number,
 * and the kind alone decides which of the target's fields or callbacks is touched. Each test
 * therefore pairs a target type with the kind that reads it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Transitions and animators: the overlay callback of a disappearing view, the transition's animator listener, the switching animator listeners and the mode view's fade. */
@RunWith(RobolectricTestRunner.class)
public class TransitionTest {
    /**
     * A bare subclass gives the tests a concrete transition whose listener and running-animator
     * lists they can read.
     */
    static final class Transition extends TransitionHandle {
    }

    @Test
    public void overlayCallbackShowsTheCopyOnlyWhileItHasNoParentAndCleansUpAtTheEnd() {
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        View copy = new View(RuntimeEnvironment.getApplication());
        View original = new View(RuntimeEnvironment.getApplication());
        // The copy is stored under save_overlay_view on the original so the end callback has a tag
        // to clear.
        original.setTag(TransitionIds.save_overlay_view, copy);
        Transition transition = new Transition();
        OverlayTransitionCallback callback = new OverlayTransitionCallback(transition, host, copy, original);
        // The callback is registered so the check after onTransitionEnd can show that it removes
        // itself.
        transition.addListener(callback);

        // The copy has no parent yet, so addOverlayView attaches it to the overlay.
        callback.addOverlayView();
        // The overlay's own group holds the copy.
        assertNotNull(copy.getParent());
        callback.removeOverlayView();
        assertNull(copy.getParent());

        // Ending clears the tag on the original and unregisters the callback, leaving the listener
        // list empty.
        callback.onTransitionEnd(transition);
        assertNull(original.getTag(TransitionIds.save_overlay_view));
        assertTrue(transition.listeners.isEmpty());
    }

    @Test
    public void overlayCallbackCancelsTheTransitionWhenTheCopyHasAParent() {
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout other = new FrameLayout(RuntimeEnvironment.getApplication());
        View copy = new View(RuntimeEnvironment.getApplication());
        other.addView(copy);
        Transition transition = new Transition();
        // The animator carries a tracking listener, so starting it puts it in the transition's
        // running list, giving the cancel below something to stop.
        ValueAnimator running = ValueAnimator.ofFloat(0f, 1f);
        running.addListener(new TransitionAnimatorListener(transition, new AnimatorMap()));
        running.start();
        assertEquals(1, transition.currentAnimators.size());

        // The copy already belongs to other, so instead of moving it the callback cancels the
        // transition: the running animator stops and the list empties, while the copy stays in
        // other.
        new OverlayTransitionCallback(transition, host, copy, new View(RuntimeEnvironment.getApplication())).addOverlayView();
        assertSame(other, copy.getParent());
        assertFalse(running.isStarted());
        assertTrue(transition.currentAnimators.isEmpty());
    }

    @Test
    public void animatorListenerPicksItsWorkByKind() {
        Transition transition = new Transition();
        AnimatorMap running = new AnimatorMap();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The map entry stands for data kept while the animator runs; the tracking listener
        // removes it at the end.
        running.put(animator, "info");
        TransitionAnimatorListener tracking = new TransitionAnimatorListener(transition, running);
        // Start adds the animator to the transition's running list; end removes it from both that
        // list and the map.
        tracking.onAnimationStart(animator);
        assertEquals(1, transition.currentAnimators.size());
        assertTrue(running.containsKey(animator));
        tracking.onAnimationEnd(animator);
        assertTrue(transition.currentAnimators.isEmpty());
        assertFalse(running.containsKey(animator));

        List<String> heard = new ArrayList<>();
        // Kind 1 forwards each animator event to the matching callback in the order the events
        // arrive, with no transition needed.
        TransitionAnimatorListener forwarding = new TransitionAnimatorListener(null, 1, new AnimationCallbacks() {
            @Override public void onStart() { heard.add("start"); }
            @Override public void onEnd() { heard.add("end"); }
            @Override public void onCancel() { heard.add("cancel"); }
        });
        forwarding.onAnimationStart(animator);
        forwarding.onAnimationCancel(animator);
        forwarding.onAnimationEnd(animator);
        assertEquals(List.of("start", "cancel", "end"), heard);

        InsetsAnimation insets = new InsetsAnimation(new InsetsAnimation.Impl());
        // Kind 2 with an insets animation sets its fraction to 1 when the animation ends.
        new TransitionAnimatorListener(new View(RuntimeEnvironment.getApplication()), 2, insets).onAnimationEnd(animator);
        assertEquals(1f, insets.impl.fraction, 0f);
    }

    @Test
    public void checkIconTintsForTheBoxStateDuringItsAnimationAndAOneShotEndRunsOnce() {
        List<ColorStateList> tints = new ArrayList<>();
        // The drawable records each tint it is handed, so the test can check what the icon's
        // callback passes at start and at end.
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
        // At start the tint is only the checked color, 0xff0000ff, taken from the list set above;
        // at the end that same list object is passed whole.
        SwitchingAnimatorListener tinting = new SwitchingAnimatorListener(icon, 1);
        tinting.onAnimationStart(animator);
        assertEquals(0xff0000ff, tints.get(0).getDefaultColor());
        tinting.onAnimationEnd(animator);
        assertSame(box.p, tints.get(1));

        int[] ends = new int[1];
        // Kind 4 wraps a one-shot end handler: it runs once and the listener takes itself off the
        // animator.
        SwitchingAnimatorListener once = new SwitchingAnimatorListener((AnimationEndHandler) () -> ends[0]++, 4);
        animator.addListener(once);
        once.onAnimationEnd(animator);
        assertEquals(1, ends[0]);
        // getListeners may return null once the last listener is removed, so either outcome
        // passes.
        assertTrue(animator.getListeners() == null || !animator.getListeners().contains(once));
    }

    @Test
    public void animatorListenersClearTheirHoldersAndALooperStartsAgain() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout(RuntimeEnvironment.getApplication());
        overlay.x = view.animate();
        overlay.k = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Kind 0 on the overlay layout: a cancel clears the two fields set above.
        new SwitchingAnimatorListener(overlay, 0).onAnimationCancel(animator);
        assertNull(overlay.x);
        assertFalse(overlay.k);

        HideBottomViewOnScrollBehavior behavior = new HideBottomViewOnScrollBehavior();
        behavior.h = view.animate();
        // Kind 3 on the behavior clears the field set above when the animation ends.
        new SwitchingAnimatorListener(behavior, 3).onAnimationEnd(animator);
        assertNull(behavior.h);

        // Kind 2 on a looper restarts the animator at its end; it is cancelled after the check so
        // it does not keep running.
        new SwitchingAnimatorListener(new AnimationLooper(animator), 2).onAnimationEnd(animator);
        assertTrue(animator.isStarted());
        animator.cancel();
    }

    @Test
    public void modeViewShowsOnStartAndIsOpaqueWithNoFadeAtTheEnd() {
        // setup takes the activity through its lifecycle so its window exists for the popup
        // layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subDecor = new FrameLayout(activity);
        ActionBarContextView modeView = new ActionBarContextView(activity);
        subDecor.addView(modeView);
        PopupLayout popup = new PopupLayout(activity.getWindow(), subDecor, new AppCompatCallback() {
            @Override public void onSupportActionModeStarted(ActionMode mode) {}
            @Override public void onSupportActionModeFinished(ActionMode mode) {}
            @Override public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) { return null; }
        });
        popup.contentView = modeView;
        modeView.setVisibility(View.GONE);
        // Kind 1's onDestroy is the start step here: it makes the hidden mode view visible.
        new TransitionAnimationListener(popup, 1).onDestroy();
        assertEquals(View.VISIBLE, modeView.getVisibility());

        // Half alpha and a pending animator let the check show that the end step restores full
        // opacity and drops the animator reference.
        modeView.setAlpha(0.5f);
        popup.animator = ViewCompat.animate(modeView);
        new TransitionAnimationListener(popup, 1).onAnimationEnd();
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(popup.animator);

        modeView.setAlpha(0.5f);
        popup.animator = ViewCompat.animate(modeView);
        // Kind 0 reaches the same popup through a holder and ends the fade the same way.
        new TransitionAnimationListener(new TransitionHolder(popup), 0).onAnimationEnd();
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(popup.animator);
    }
}
