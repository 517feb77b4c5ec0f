/*
 * Tests two lifecycle pieces. FragmentLifecycleOwner builds its lifecycle lazily and answers
 * view-model creation extras from its fragment. LifecycleStateObserver adds a binding to a
 * BindingRegistry when its target state's up event arrives, and removes it on the matching down
 * event or on destroy. The registry's change hook increments a counter, which the observer tests
 * read to tell removals that fire the hook from those that do not.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lifecycles: a binding active from its state until the matching down event, and the fragment lifecycle owner's lifecycle, saved state and extras. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleAndSavedStateAreBuiltOnFirstUseAndMovedByEvents() {
        ViewModelContainer store = new ViewModelContainer();
        FragmentLifecycleOwner owner = new FragmentLifecycleOwner(new Fragment(), store);
        try {
            // The lifecycle is not built yet, so an event before the first getLifecycle call fails
            // with NullPointerException.
            owner.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
            fail("events before first use");
        } catch (NullPointerException expected) {
        }

        FlowHolder lifecycle = owner.getLifecycle();
        assertEquals(Lifecycle.State.INITIALIZED, lifecycle.getCurrentState());
        // Once built, getLifecycle returns the same instance each time.
        assertSame(lifecycle, owner.getLifecycle());

        List<String> seen = new ArrayList<>();
        lifecycle.addObserver((LifecycleEventObserver) (LifecycleOwner source, Lifecycle.Event event) ->
                seen.add((source == owner) + " " + event));
        owner.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
        owner.handleLifecycleEvent(LifecycleEvent.ON_START);
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        owner.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        // ON_STOP steps the state down from STARTED to CREATED.
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
        assertEquals("[true ON_CREATE, true ON_START, true ON_STOP]", seen.toString());
    }

    @Test
    public void defaultExtrasCarryTheApplicationTheOwnerAndTheArguments() {
        // The fragments are added to a running activity so they have a context and an application
        // to report.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment withArgs = new Fragment();
        Bundle args = new Bundle();
        withArgs.setArguments(args);
        Fragment bare = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(withArgs, "a").add(bare, "b").commitNow();

        FragmentLifecycleOwner owner = new FragmentLifecycleOwner(withArgs, new ViewModelContainer());
        ViewModelExtras extras = owner.getDefaultViewModelCreationExtras();
        // The application, the owner under two keys (saved-state owner and view-model store owner)
        // and the arguments bundle are all stored in the map.
        assertSame(activity.getApplication(), extras.map.get(ViewModelFactorySupport.APPLICATION_KEY));
        assertSame(owner, extras.map.get(SavedStateSupport.SAVED_STATE_OWNER_KEY));
        assertSame(owner, extras.map.get(SavedStateSupport.VIEW_MODEL_STORE_OWNER_KEY));
        assertSame(args, extras.map.get(SavedStateSupport.DEFAULT_ARGS_KEY));

        ViewModelExtras noArgs = new FragmentLifecycleOwner(bare, new ViewModelContainer()).getDefaultViewModelCreationExtras();
        assertFalse(noArgs.map.containsKey(SavedStateSupport.DEFAULT_ARGS_KEY));
        // A fragment without arguments yields only the three other entries and no arguments key.
        assertEquals(3, noArgs.map.size());

        try {
            // A fragment never added to an activity has no context, so building the extras throws
            // IllegalStateException.
            new FragmentLifecycleOwner(new Fragment(), new ViewModelContainer()).getDefaultViewModelCreationExtras();
            fail("a fragment without a context");
        } catch (IllegalStateException expected) {
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so these fields and the change
     * counter start fresh in every test.
     */
    private final AtomicInteger changes = new AtomicInteger();
    private final BindingRegistry registry = new BindingRegistry(changes::incrementAndGet);
    private final HostBinding binding = new HostBinding() { };
    private final LifecycleSource source = () -> null;

    @Test
    public void bindingIsActiveFromItsStateUntilTheMatchingDownEvent() {
        LifecycleStateObserver observer = new LifecycleStateObserver(registry, LifecycleState.STARTED, binding);
        // ON_CREATE comes before the target STARTED, so nothing is added yet.
        observer.onStateChanged(source, LifecycleEvent.ON_CREATE);
        assertTrue(registry.bindings.isEmpty());
        observer.onStateChanged(source, LifecycleEvent.ON_START);
        assertEquals(1, registry.bindings.size());
        // ON_PAUSE is the down event for RESUMED, not STARTED, so the binding stays.
        observer.onStateChanged(source, LifecycleEvent.ON_PAUSE);
        assertEquals(1, registry.bindings.size());
        observer.onStateChanged(source, LifecycleEvent.ON_STOP);
        assertTrue(registry.bindings.isEmpty());
        // The count is two: one change for the add and one for the remove.
        assertEquals(2, changes.get());
    }

    @Test
    public void destroyRemovesTheBindingWithoutTheChangeHook() {
        LifecycleStateObserver observer = new LifecycleStateObserver(registry, LifecycleState.RESUMED, binding);
        observer.onStateChanged(source, LifecycleEvent.ON_RESUME);
        // ON_DESTROY removes the binding without calling the change hook, so the count stays at
        // the 1 from the add.
        observer.onStateChanged(source, LifecycleEvent.ON_DESTROY);
        assertTrue(registry.bindings.isEmpty());
        assertEquals(1, changes.get());
    }
}
