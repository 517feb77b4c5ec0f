package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

/** The coroutine scope built on first use, the pass-through step and the analytics controller. */
public class Orph10bFragmentsTest {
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
        CoroutineContext extra = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((ctx, e) -> { handled.set(e); return Unit.INSTANCE; });
        LazyCoroutineScope scope = new LazyCoroutineScope(element, extra);
        IllegalStateException failure = new IllegalStateException("boom");
        CoroutineExceptionHandler handler = scope.getCoroutineContext().get(CoroutineExceptionHandler.Key);
        handler.handleException(EmptyCoroutineContext.INSTANCE, failure);
        assertSame(failure, element.exceptions.get(0).getFirst());
        assertSame(scope, element.exceptions.get(0).getSecond());
        assertSame(failure, handled.get());
    }

    @Test
    public void passThroughHandsItsFirstArgumentOn() {
        SlotBuffer slots = new SlotBuffer(new int[0], 0, 0);
        PassThroughStep.INSTANCE.reset(new OperationContext("aux"), new TreeBuilder(), slots, new ChangeWriter(), new OperationBuffers());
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
}
