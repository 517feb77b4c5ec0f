/*
 * Base class for back handlers: subclasses supply handleOnBackPressed, and setEnabled stores the
 * flag, then fires the change hook when one is set.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/**
 * A back-press handler that a dispatcher sends back presses to while it is enabled. The handles in
 * cancellables take it out of its dispatcher; the dispatcher's change hook hears when it is enabled or disabled.
 */
public abstract class BackPressCallback {
    public boolean enabled;
    /**
     * A copy-on-write list, so handles can be added or removed while it is being iterated.
     */
    public final CopyOnWriteArrayList<DisposableHandle> cancellables = new CopyOnWriteArrayList<>();
    public Function0 enabledChangedCallback;

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The hook runs even when the new value equals the old one.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Function0 callback = this.enabledChangedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public abstract void handleOnBackPressed();
}
