// Stands in for Compose runtime's state helpers (shrunk name d): collectAsState (a), mutableStateOf (g) and
// rememberUpdatedState (h), each as a plain state holding the value.
package androidx.compose.runtime;

import kotlinx.coroutines.flow.StateFlow;
import unnamed.MutableObservedState;
import unnamed.UiComposer;

public final class d {
    private d() {
    }

    public static MutableObservedState a(StateFlow<?> flow, UiComposer composer, int changed) {
        // Reads the flow once, while Compose's collectAsState follows later values too.
        return new MutableObservedState(flow.getValue());
    }

    public static MutableObservedState g(Object value) {
        return new MutableObservedState(value);
    }

    public static MutableObservedState h(Object value, UiComposer composer) {
        return new MutableObservedState(value);
    }
}
