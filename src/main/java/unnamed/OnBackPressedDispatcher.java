/*
 * Routes back presses to the most recently added enabled BackPressCallback, and falls back to the
 * given Runnable when none is enabled. On API 33 and up, it registers a system
 * OnBackInvokedCallback when the first callback becomes enabled and unregisters it when none
 * remain. updateEnabledCallbacks detects that change and updateBackInvokedCallback applies it.
 * currentCallback holds a callback chosen ahead of a press; onBackPressed uses it first and then
 * clears it.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    public OnBackInvokedCallback onBackInvokedCallback;
    public BackPressCallback currentCallback;

    public final CallbackDeque onBackPressedCallbacks = new CallbackDeque();
    public OnBackInvokedDispatcher invokedDispatcher;

    /**
     * Whether onBackInvokedCallback is registered now, so registering and unregistering happen
     * only on a change.
     */
    public boolean backInvokedRegistered;
    /**
     * Result of the last updateEnabledCallbacks; only a change in it triggers
     * updateBackInvokedCallback.
     */
    public boolean hasEnabledCallbacks;

    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 33, onBackInvokedCallback stays null, which makes updateBackInvokedCallback do
        // nothing. API 33 builds a callback from one action lambda, and API 34 and up from two
        // event lambdas and two action lambdas.
        if (sdkInt < 33) {
            return;
        }
        if (sdkInt < 34) {
            this.onBackInvokedCallback = BackInvokedApi33.INSTANCE.createCallback(new BackActionLambda(this, 2));
        } else {
            this.onBackInvokedCallback = BackAnimationApi34.INSTANCE.createCallback(new BackEventLambda(this, 0), new BackEventLambda(this, 1), new BackActionLambda(this, 0), new BackActionLambda(this, 1));
        }
    }

    public final void addCallback(LifecycleSource owner, BackPressCallback onBackPressedCallback) {
        ComponentLifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing attached.
        if (lifecycle.getCurrentState() == LifecycleState.DESTROYED) {
            return;
        }
        LifecycleCallbackCancellable onBackPressedCancellable = new LifecycleCallbackCancellable(this, lifecycle, onBackPressedCallback);
        // The cancellable is stored on the callback. enabledChangedCallback then points at
        // updateEnabledCallbacks, so later enable or disable changes re-run the check.
        onBackPressedCallback.cancellables.add(onBackPressedCancellable);
        updateEnabledCallbacks();
        onBackPressedCallback.enabledChangedCallback = new BoundFunctionReference(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 10);
    }

    public final void clearCurrentCallback() {
        if (this.currentCallback == null) {
            List callbacks = this.onBackPressedCallbacks;
            ListIterator it = callbacks.listIterator(callbacks.size());
            while (it.hasPrevious()) {
                if (((BackPressCallback) it.previous()).enabled) {
                    break;
                }
            }
        }
        this.currentCallback = null;
    }

    public final void onBackPressed() {
        // The search runs from the end of the deque, so the newest enabled callback wins; with [A
        // enabled, B disabled], B is passed over and A handles the press.
        BackPressCallback callback = this.currentCallback;
        if (callback == null) {
            CallbackDeque callbacks = this.onBackPressedCallbacks;
            ListIterator it = callbacks.listIterator(callbacks.getSize());
            while (true) {
                if (!it.hasPrevious()) {
                    callback = null;
                    break;
                } else {
                    callback = (BackPressCallback) it.previous();
                    if (callback.enabled) {
                        break;
                    }
                }
            }
        }
        // Cleared before the handler runs, so a callback set while handling is not wiped by this
        // call.
        this.currentCallback = null;
        if (callback != null) {
            callback.handleOnBackPressed();
        } else {
            this.fallbackOnBackPressed.run();
        }
    }

    public final void updateBackInvokedCallback(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.invokedDispatcher;
        if (dispatcher != null) {
            OnBackInvokedCallback onBackInvokedCallback = this.onBackInvokedCallback;
            if (onBackInvokedCallback != null) {
                boolean backInvokedRegistered;
                BackInvokedApi33 api = BackInvokedApi33.INSTANCE;
                // Registers at priority 0 (OnBackInvokedDispatcher.PRIORITY_DEFAULT) only on a
                // false-to-true change, and unregisters only on true-to-false. Repeating the
                // current state returns without touching the system dispatcher, as does a missing
                // dispatcher or callback.
                if (enabled && !this.backInvokedRegistered) {
                    api.register(dispatcher, 0, onBackInvokedCallback);
                    backInvokedRegistered = true;
                } else if (enabled || !this.backInvokedRegistered) {
                    return;
                } else {
                    api.unregister(dispatcher, onBackInvokedCallback);
                    backInvokedRegistered = false;
                }
                this.backInvokedRegistered = backInvokedRegistered;
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean hadEnabledCallbacks = this.hasEnabledCallbacks;
        CallbackDeque callbacks = this.onBackPressedCallbacks;
        boolean anyEnabled = false;
        if (callbacks == null || !callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                if (((BackPressCallback) it.next()).enabled) {
                    anyEnabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = anyEnabled;
        // Only a change in whether any callback is enabled reaches the system dispatcher, and only
        // on API 33 and up.
        if (anyEnabled != hadEnabledCallbacks && Build.VERSION.SDK_INT >= 33) {
            updateBackInvokedCallback(anyEnabled);
        }
    }
}
