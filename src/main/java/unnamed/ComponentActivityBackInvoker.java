/*
 * Registers a lifecycle observer that connects the two back dispatchers when the activity is
 * created.
 */
package unnamed;

import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Hands an activity's platform back dispatcher to its back-press dispatcher once the activity is
 * created, as androidx.activity's ComponentActivity.addObserverForBackInvoker does (API 33 and up).
 */
public final class ComponentActivityBackInvoker {
    private ComponentActivityBackInvoker() {
    }

    public static void addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The observer stays registered for every event, but ON_CREATE happens once; the SDK
            // check guards getOnBackInvokedDispatcher, which exists only from API 33.
            if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                // OnBackPressedDispatcher.setOnBackInvokedDispatcher: keep the platform dispatcher
                // and register the back callback there if a callback is enabled.
                dispatcher.invokedDispatcher = activity.getOnBackInvokedDispatcher();
                // Runs after the assignment so the callback state goes to the dispatcher just
                // stored.
                dispatcher.updateBackInvokedCallback(dispatcher.hasEnabledCallbacks);
            }
        });
    }
}
