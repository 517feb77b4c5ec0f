/*
 * Handles a coroutine exception by first reporting it through ProxyFactory.notifyHandler, with a
 * HandlerCallback built from the scope holder and the lazy scope. It then passes the exception to
 * the CoroutineExceptionHandler in that scope's extraContext, and if there is none, to the one in
 * its parentContext. When neither context holds a handler, the exception itself is thrown out of
 * handleException. Any throwable raised along the way, checked or not, leaves unchanged through
 * rethrowUnchecked.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionRethrowHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineScopeHolder scope;
    public final LazyCoroutineScope exceptionContext;
    
    public ExceptionRethrowHandler(CoroutineExceptionHandler.Key key, CoroutineScopeHolder scope, LazyCoroutineScope exceptionContext) {
        super(key);
        this.scope = scope;
        this.exceptionContext = exceptionContext;
    }
    
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        try {
            LazyCoroutineScope target = this.exceptionContext;
            ProxyFactory.notifyHandler(exception, new HandlerCallback(1, scope, target));
            CoroutineContext handlerContext = target.extraContext;
            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
            CoroutineExceptionHandler handler = (CoroutineExceptionHandler) handlerContext.get(key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
            CoroutineExceptionHandler parentHandler = (CoroutineExceptionHandler) target.parentContext.get(key);
            if (parentHandler == null) {
                throw exception;
            }
            parentHandler.handleException(context, exception);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable cause) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(...) so the
        // compiler sees the method end.
        throw (T) cause;
    }
}
