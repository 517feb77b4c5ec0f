package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The coroutine scope built on first use, the disk cache holder, the pass-through step and the analytics controller. */
public class Orph10bFragmentsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scopeBuildsItsJobOnFirstUseAndDetachCancelsIt() {
        Job parent = JobKt.Job(null);
        LazyCoroutineScope scope = new LazyCoroutineScope(parent, EmptyCoroutineContext.INSTANCE);
        Job job = scope.getCoroutineContext().get(Job.Key);
        assertSame(job, scope.getCoroutineContext().get(Job.Key));
        assertTrue(job.isActive());
        scope.onDetach();
        assertTrue(job.isCancelled());
        assertTrue(parent.isActive());

        LazyCoroutineScope early = new LazyCoroutineScope(parent, EmptyCoroutineContext.INSTANCE);
        early.onDestroy();
        assertTrue(early.getCoroutineContext().get(Job.Key).isCancelled());
    }

    @Test
    public void scopeExceptionGoesToTheHandlerElementThenToTheExtraHandler() {
        ExceptionHandlerElement element = new ExceptionHandlerElement();
        AtomicReference<Throwable> handled = new AtomicReference<>();
        CoroutineContext extra = new HandlerElement(handled);
        LazyCoroutineScope scope = new LazyCoroutineScope(element, extra);
        IllegalStateException failure = new IllegalStateException("boom");
        CoroutineExceptionHandler handler = scope.getCoroutineContext().get(CoroutineExceptionHandler.Key);
        handler.handleException(EmptyCoroutineContext.INSTANCE, failure);
        assertSame(failure, element.exceptions.get(0).getFirst());
        assertSame(scope, element.exceptions.get(0).getSecond());
        assertSame(failure, handled.get());
    }

    @Test
    public void holderOpensTheDiskCacheInItsDirectory() throws Exception {
        File dir = new File(folder.getRoot(), "images");
        TimedFlowHolder holder = new TimedFlowHolder(1024, new CacheDirectory(dir), new CacheStorage(), Dispatchers.getIO());
        assertEquals(1024, holder.cache.cache.maxSize);
        assertTrue(new File(dir, "journal").exists());
    }

    @Test
    public void passThroughHandsItsFirstArgumentOn() {
        StepSubscriber slots = new StepSubscriber();
        PassThroughStep.INSTANCE.process(new StepArguments("aux"), new StepState(), slots, new ChannelSubscriber(), new StepPayload());
        assertEquals("aux", slots.auxData);
    }

    @Test
    public void analyticsTakesOverTheNoOpPartsOnceAvailable() {
        List<Deferred.DeferredHandler<Object>> waiting = new ArrayList<>();
        AnalyticsBreadcrumbController controller = new AnalyticsBreadcrumbController(waiting::add);
        assertTrue(controller.breadcrumbSource instanceof NoOpBreadcrumbSource);
        BreadcrumbHandler crumbs = breadcrumb -> { };
        controller.listeners.add(crumbs);

        Analytics analytics = new Analytics();
        waiting.get(0).handle(() -> analytics);
        assertSame(analytics, controller.breadcrumbSource);
        assertSame(analytics, controller.analyticsEventLogger);
        assertSame(crumbs, analytics.handlers.get(0));
        assertFalse(controller.listeners.contains(crumbs));
    }

    private static final class Analytics implements BreadcrumbSource, AnalyticsEventLogger {
        final List<BreadcrumbHandler> handlers = new ArrayList<>();

        @Override
        public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
            handlers.add(handler);
        }
    }

    private static final class HandlerElement extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        final AtomicReference<Throwable> handled;

        HandlerElement(AtomicReference<Throwable> handled) {
            super(CoroutineExceptionHandler.Key);
            this.handled = handled;
        }

        @Override
        public void handleException(CoroutineContext context, Throwable exception) {
            handled.set(exception);
        }
    }
}
