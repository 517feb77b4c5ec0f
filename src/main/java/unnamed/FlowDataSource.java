/*
 * Exposes its data as a Flow and applies updates through a transform function and a continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public interface FlowDataSource {
    Flow getData();

    Object performUpdate(Function2 transform, Continuation2 continuation);
}
