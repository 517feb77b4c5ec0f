package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** Lifecycle fragments of GuardedForwardingSource to MetadataRenderer. */
public class GtoMLifecycleTest {
    private final AtomicInteger changes = new AtomicInteger();
    private final BindingRegistry registry = new BindingRegistry(changes::incrementAndGet);
    private final HostBinding binding = new HostBinding() { };
    private final LifecycleSource source = () -> null;

    @Test
    public void bindingIsActiveFromItsStateUntilTheMatchingDownEvent() {
        LifecycleStateObserver observer = new LifecycleStateObserver(registry, LifecycleState.STARTED, binding);
        observer.onStateChanged(source, LifecycleEvent.ON_CREATE);
        assertTrue(registry.bindings.isEmpty());
        observer.onStateChanged(source, LifecycleEvent.ON_START);
        assertEquals(1, registry.bindings.size());
        observer.onStateChanged(source, LifecycleEvent.ON_PAUSE);
        assertEquals(1, registry.bindings.size());
        observer.onStateChanged(source, LifecycleEvent.ON_STOP);
        assertTrue(registry.bindings.isEmpty());
        assertEquals(2, changes.get());
    }

    @Test
    public void destroyRemovesTheBindingWithoutTheChangeHook() {
        LifecycleStateObserver observer = new LifecycleStateObserver(registry, LifecycleState.RESUMED, binding);
        observer.onStateChanged(source, LifecycleEvent.ON_RESUME);
        observer.onStateChanged(source, LifecycleEvent.ON_DESTROY);
        assertTrue(registry.bindings.isEmpty());
        assertEquals(1, changes.get());
    }
}
