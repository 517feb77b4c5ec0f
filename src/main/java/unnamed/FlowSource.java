/*
 * Declares a data source that can be loaded by request, observed as a Flow, refreshed, and changed
 * through a suspend function taking one argument (mutate) or two (update).
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Object load(SourceRequest request);

    Object mutate(Function1 function1, SuspendContinuation continuation);

    Flow observe();

    Object refresh(SuspendContinuation continuation);

    Object update(Function2 function2, SuspendContinuation continuation);
}
