/*
 * Tests OnBackPressedDispatcher through callbacks that append their names, and a fallback that
 * appends "fallback", to one shared list; each test then compares that list with the expected
 * order. Callbacks are registered against an Owner whose LifecycleRegistry the test steps by hand,
 * because a callback takes part only while its owner is started. One test hands the dispatcher a
 * Robolectric activity's OnBackInvokedDispatcher, so the platform callback's registration can be
 * checked. Another drives the platform callback's gesture methods directly to show which callback
 * a gesture is bound to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The back-press dispatcher: callbacks by recency and enabled state, the owner's lifecycle, the platform callback. */
@RunWith(RobolectricTestRunner.class)
public class OnBackPressedDispatcherTest {
    /**
     * Shared by every Named callback and by the fallback lambdas, so it records the order in which
     * back presses were handled.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Non-static so that handleOnBackPressed can append to the test's calls list.
     */
    private final class Named extends BackPressCallback {
        final String name;

        Named(String name, boolean enabled) {
            super(enabled);
            this.name = name;
        }

        @Override
        public void handleOnBackPressed() {
            calls.add(name);
        }
    }

    private static final class Owner implements LifecycleSource {
        final LifecycleRegistry registry;
        final ComponentLifecycle lifecycle;

        Owner() {
            // The anonymous owner reads Owner.this.registry at call time, because the field is
            // assigned only after this constructor call returns.
            registry = new LifecycleRegistry(new LifecycleOwner() {
                @Override
                public Lifecycle getLifecycle() {
                    return Owner.this.registry;
                }
            });
            // The dispatcher sees the owner through this ComponentLifecycle, which wraps the
            // registry that the test steps.
            lifecycle = new ComponentLifecycle(this, registry);
        }

        @Override
        public ComponentLifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void backGoesToTheLatestEnabledCallbackElseToTheFallback() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> calls.add("fallback"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a platform dispatcher set, the dispatcher registers its own callback there while
        // any enabled callback exists, as the next assertion shows.
        dispatcher.invokedDispatcher = activity.getOnBackInvokedDispatcher();
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Named first = new Named("first", true);
        Named second = new Named("second", false);
        dispatcher.addCallback(owner, first);
        dispatcher.addCallback(owner, second);
        assertTrue(dispatcher.backInvokedRegistered);

        // Only first is enabled, so it handles this press; once second is enabled, the latest
        // added enabled callback (second) handles the platform invoke.
        dispatcher.onBackPressed();
        second.setEnabled(true);
        dispatcher.onBackInvokedCallback.onBackInvoked();
        first.setEnabled(false);
        second.setEnabled(false);
        // With no callback enabled, the platform callback is unregistered, and the press below
        // falls through to the fallback.
        assertFalse(dispatcher.backInvokedRegistered);
        dispatcher.onBackPressed();
        assertEquals(List.of("first", "second", "fallback"), calls);
    }

    @Test
    public void aGestureKeepsTheCallbackThatItStartedWith() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> calls.add("fallback"));
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        dispatcher.addCallback(owner, new Named("first", true));
        // The cast shows that the dispatcher's platform callback also takes the gesture start,
        // progress and cancel events.
        OnBackAnimationCallback platform = (OnBackAnimationCallback) dispatcher.onBackInvokedCallback;

        // The gesture starts while only first exists, so first stays its target; second, added
        // mid-gesture, does not take it over.
        platform.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        dispatcher.addCallback(owner, new Named("second", true));
        platform.onBackProgressed(new BackEvent(10f, 0f, 0.5f, BackEvent.EDGE_LEFT));
        platform.onBackInvoked();
        platform.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        dispatcher.addCallback(owner, new Named("third", true));
        // Cancelling drops the gesture's target without a recorded call, so the invoke after it
        // goes to the latest enabled callback, third.
        platform.onBackCancelled();
        platform.onBackInvoked();
        assertEquals(List.of("first", "third"), calls);
    }

    @Test
    public void aCallbackTakesPartOnlyWhileItsOwnerIsStarted() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> calls.add("fallback"));
        Owner owner = new Owner();
        // Only ON_CREATE: the callback is not yet active, so the first press goes to the fallback.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        Named callback = new Named("callback", true);
        dispatcher.addCallback(owner, callback);
        dispatcher.onBackPressed();
        // The presses then follow the lifecycle: STARTED gives "callback", STOPPED "fallback",
        // STARTED again "callback", and DESTROYED "fallback".
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        dispatcher.onBackPressed();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        dispatcher.onBackPressed();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        dispatcher.onBackPressed();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        dispatcher.onBackPressed();
        // Destroying the owner removes the callback, leaving it with no cancellables.
        assertTrue(callback.cancellables.isEmpty());

        // A destroyed owner's callback is never added.
        dispatcher.addCallback(owner, new Named("late", true));
        dispatcher.onBackPressed();
        assertEquals(List.of("fallback", "callback", "fallback", "callback", "fallback", "fallback"), calls);
    }
}
