/*
 * Checks process-wide holders and factories: a static default read twice must give the same
 * object, and separate instances must not share state. ProviderFactory reads its input from
 * ValueHolder wrappers built by holding(), and an integer picks which component it builds. The
 * analytics test fires the deferred callback by hand through a list that captures the handler. The
 * service factory test clears the static field before and after it runs, so the outcome does not
 * depend on test order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared holders: default providers, the drawables' main-thread handler, the size state, the component factory's kinds, the default service factory and the analytics controller that takes over once analytics is there. */
@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    @Test
    public void defaultProvidersGiveNoValueUntilProvided() {
        assertNull(PlatformSingletons.defaultInstance.provider.invoke());
        assertNull(DefaultInstanceHolder.DEFAULT.provider.invoke());
    }

    @Test
    public void sharedHandlerIsMadeOnceOnTheMainThread() {
        // The value is created lazily on first access, and a second read returns the same Handler.
        Handler handler = (Handler) DefaultsHolder.defaults.getValue();
        assertSame(handler, DefaultsHolder.defaults.getValue());
        assertTrue(DefaultsHolder.defaults.isInitialized());
        assertSame(Looper.getMainLooper(), handler.getLooper());
    }

    @Test
    public void eachHolderStartsWithItsOwnZeroSizeState() {
        MutableHolder first = new MutableHolder();
        MutableHolder second = new MutableHolder();
        // A new holder's state holds a PackedSize whose packed value is 0, so width and height
        // both read 0.
        long packed = ((PackedSize) first.state.getValue()).packedValue;
        assertEquals(0, PackedSize.width(packed));
        assertEquals(0, PackedSize.height(packed));

        first.state.setValue(new PackedSize((3L << 32) | 4L));
        assertNotSame(first.state, second.state);
        // Each holder gets its own state object, so setting the first holder's size leaves the
        // second at 0.
        assertEquals(0L, ((PackedSize) second.state.getValue()).packedValue);
    }

    /**
     * Wraps a value in a ValueHolder, the form from which ProviderFactory reads its input.
     */
    private static ValueHolder holding(Object value) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }

    @Test
    public void providerFactoryBuildsTheComponentOfItsKind() {
        Provider<String> provider = () -> "transport";
        // Kind 0 wraps the given provider, the same instance, in a DeferredProviderValue.
        assertSame(provider, ((DeferredProviderValue) new ProviderFactory(holding(provider), 0).get()).provider);

        FirebaseApp app = new FirebaseApp(new FirebaseOptions("1:app", "42"));
        // Kind 1 builds FirebaseAppComponents around the given app.
        FirebaseAppComponents components = (FirebaseAppComponents) new ProviderFactory(holding(app), 1).get();
        assertSame(app, components.app);

        Application context = RuntimeEnvironment.getApplication();
        // Kind 2 returns the application context itself.
        assertSame(context, ((AppContextHolder) new ProviderFactory(holding(context), 2).get()).get());

        try {
            // A null app for kind 1 fails with NullPointerException instead of building
            // components.
            new ProviderFactory(holding(null), 1).get();
            fail("an app is needed");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void analyticsTakesOverTheNoOpPartsOnceAvailable() {
        List<Deferred.DeferredHandler<Object>> waiting = new ArrayList<>();
        // The controller passes its deferred handler to waiting::add, so the test decides when
        // analytics arrives.
        AnalyticsBreadcrumbController controller = new AnalyticsBreadcrumbController(waiting::add);
        assertTrue(controller.breadcrumbSource instanceof NoOpBreadcrumbSource);
        BreadcrumbHandler crumbs = breadcrumb -> { };
        // A listener added before analytics exists waits in listeners.
        controller.listeners.add(crumbs);

        Analytics analytics = new Analytics();
        // Resolving the deferred value with a provider of the analytics object switches both the
        // breadcrumb source and the event logger to it.
        waiting.get(0).handle(() -> analytics);
        assertSame(analytics, controller.breadcrumbSource);
        assertSame(analytics, controller.analyticsEventLogger);
        assertSame(crumbs, analytics.handlers.get(0));
        // Waiting listeners are registered with the analytics source and then dropped from the
        // controller's list.
        assertFalse(controller.listeners.contains(crumbs));
    }

    private static final class Analytics implements BreadcrumbSource, AnalyticsEventLogger {
        final List<BreadcrumbHandler> handlers = new ArrayList<>();

        @Override
        public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
            handlers.add(handler);
        }
    }

    @Test
    public void theDefaultServiceFactoryIsInstalledOnlyWhenNoneIs() {
        // The static factory is cleared so that the initializer finds none installed.
        ServiceLocatorHolder.factory = null;
        try {
            new DefaultFactoryInitializer();
            ServiceLocatorHolder installed = ServiceLocatorHolder.factory;
            assertTrue(installed instanceof DefaultServiceFactory);
            // A second initializer finds a factory already present and leaves it in place.
            new DefaultFactoryInitializer();
            assertSame(installed, ServiceLocatorHolder.factory);
        } finally {
            // Cleared again so that later tests start without a factory.
            ServiceLocatorHolder.factory = null;
        }
    }
}
