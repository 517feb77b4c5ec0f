// Stands in for Compose's CompositionErrorContext element (Compose is not served), found in a coroutine context by its key.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * A context element that the scopes built on its context tell of their coroutines' exceptions;
 * it keeps each exception with the scope it came from, in order.
 */
public class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineScopeHolder {
    public static final CoroutineContext.Key<ExceptionHandlerElement> KEY = new CoroutineContext.Key<ExceptionHandlerElement>() {
    };

    public final List<Pair<Throwable, Object>> exceptions = new ArrayList<>();

    public ExceptionHandlerElement() {
        super(KEY);
    }

    @Override
    public synchronized void onException(Throwable exception, Object scope) {
        exceptions.add(new Pair<>(exception, scope));
    }
}
