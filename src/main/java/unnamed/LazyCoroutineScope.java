package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobKt;

/**
 * Coroutine scope whose context is built on first use, not in the constructor. onDetach and
 * onDestroy both route to cancel().
 */
public final class LazyCoroutineScope implements CoroutineScope, LifecycleAware {

    public final CoroutineContext parentContext;
    public final CoroutineContext extraContext;
    /**
     * lock is this same object, so synchronizing on lock and on the instance use one monitor.
     */
    public final LazyCoroutineScope lock = this;
    public volatile CoroutineContext cachedContext;

    // Marks a scope that was cancelled before its context was first created.
    public static final EmptyState emptyState = new EmptyState();

    public LazyCoroutineScope(CoroutineContext parentContext, CoroutineContext extraContext) {
        this.parentContext = parentContext;
        this.extraContext = extraContext;
    }

    @Override
    public final void onAttach() {

    }

    @Override
    public final void onDetach() {
        cancel();
    }

    @Override
    public final void onDestroy() {
        cancel();
    }

    /**
     * If no context exists yet, only the emptyState marker is stored, so the next
     * getCoroutineContext builds a job already handed a CompositionLeftException. Otherwise the
     * live context is cancelled with that exception.
     */
    public final void cancel() {
        synchronized (lock) {
            CoroutineContext existingContext = cachedContext;
            if (existingContext == null) {
                cachedContext = emptyState;
            } else {
                JobKt.cancel(
                        existingContext,
                        new CompositionLeftException(0)
                );
            }
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Double-checked read: once a real context is cached, callers skip the lock. volatile
        // makes the cached context visible to other threads.
        CoroutineContext context = cachedContext;
        if (context == null || context == emptyState) {

            // The handler element is resolved outside the lock. A lost race only builds a spare
            // wrapper that is then discarded.
            ExceptionHandlerElement handlerElement = (ExceptionHandlerElement) parentContext.get(ExceptionHandlerElement.KEY);
            CoroutineContext exceptionHandler = handlerElement != null
                    ? new ExceptionRethrowHandler(CoroutineExceptionHandler.Key, handlerElement, this)
                    : EmptyCoroutineContext.INSTANCE;

            synchronized (lock) {
                context = cachedContext;
                if (context == null) {
                    context = parentContext.plus(
                            new JobImpl(parentContext.get(Job.Key))
                    ).plus(extraContext).plus(exceptionHandler);

                } else if (context == emptyState) {
                    // Cancelled before first use: the new JobImpl gets the
                    // CompositionLeftException through cancel before it enters the context.
                    JobImpl job = new JobImpl(parentContext.get(Job.Key));
                    job.cancel(new CompositionLeftException(0));

                    context = parentContext.plus(job)
                            .plus(extraContext)
                            .plus(exceptionHandler);
                }
                // This also overwrites the emptyState marker, so the marker is seen at most once.
                // Later cancel calls reach the existing context.
                cachedContext = context;
            }

        }
        return context;
    }
}
