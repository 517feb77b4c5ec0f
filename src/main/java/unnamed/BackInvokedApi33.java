/*
 * A stateless singleton wrapping the platform's back-invoked API. It turns a Kotlin function into
 * an OnBackInvokedCallback, and its register and unregister calls pass straight through to the
 * window's dispatcher.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * The platform back callback of API 33: one that runs the back step, and its registration with a
 * window's back dispatcher.
 */
public final class BackInvokedApi33 {
    public static final BackInvokedApi33 INSTANCE = new BackInvokedApi33();

    private BackInvokedApi33() {
    }

    public OnBackInvokedCallback createCallback(Function0 onBackInvoked) {
        // The method reference makes a new callback on every call, so the same instance must be
        // kept for unregister to remove it.
        return onBackInvoked::invoke;
    }

    public void register(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public void unregister(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
