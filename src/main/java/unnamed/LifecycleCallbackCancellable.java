/*
 * Ties a back-press callback's place in an OnBackPressedDispatcher to a lifecycle. The constructor
 * registers this object as an observer at once. Each ON_START adds the callback to the
 * dispatcher's list and keeps the returned handle, each ON_STOP disposes that handle, and
 * ON_DESTROY disposes this object, which stops observing and disposes any handle left. The
 * handle's dispose undoes the add: it removes the callback, clears the dispatcher's current
 * callback if it was this one, and has the dispatcher recompute its enabled callbacks.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * Keeps a back-press callback in its dispatcher while the owner's lifecycle is started: it joins the
 * dispatcher's callbacks on ON_START, leaves them on ON_STOP, and on ON_DESTROY (or dispose) it stops
 * watching the lifecycle for good.
 */
public final class LifecycleCallbackCancellable implements LifecycleEventListener, DisposableHandle {
    public final OnBackPressedDispatcher dispatcher;
    public final ComponentLifecycle lifecycle;
    public final BackPressCallback callback;
    /**
     * The handle from the latest ON_START. Only dispose sets it to null, so after ON_STOP it still
     * refers to the handle that was just disposed.
     */
    public DisposableHandle currentCancellable;

    public LifecycleCallbackCancellable(OnBackPressedDispatcher dispatcher, ComponentLifecycle lifecycle, BackPressCallback callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            currentCancellable = addToDispatcher();
        } else if (event == LifecycleEvent.ON_STOP) {
            DisposableHandle cancellable = currentCancellable;
            if (cancellable != null) {
                cancellable.dispose();
            }
        } else if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
        }
    }

    /** Adds the callback last, so it is asked first; the cancellable takes it out again. */
    private DisposableHandle addToDispatcher() {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        BackPressCallback callback = this.callback;
        dispatcher.onBackPressedCallbacks.add(callback);
        DisposableHandle cancellable = new DisposableHandle() {
            @Override
            public void dispose() {
                dispatcher.onBackPressedCallbacks.remove(callback);
                if (dispatcher.currentCallback == callback) {
                    dispatcher.currentCallback = null;
                }
                // Takes this handle out of the callback's cancellables, so the callback keeps no
                // reference to a registration that has ended.
                callback.cancellables.remove(this);
                if (callback.enabledChangedCallback != null) {
                    // The callback is already out of the list at this point, so
                    // updateEnabledCallbacks recomputes without it; the field is then cleared so
                    // no later call reaches this dispatcher.
                    callback.enabledChangedCallback.invoke();
                }
                callback.enabledChangedCallback = null;
            }
        };
        callback.cancellables.add(cancellable);
        dispatcher.updateEnabledCallbacks();
        // This is set only after updateEnabledCallbacks has run once, and it binds the same method
        // on this dispatcher so the handle's dispose can call it.
        callback.enabledChangedCallback = new BoundFunctionReference(0, dispatcher, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 10);
        return cancellable;
    }

    @Override
    public void dispose() {
        lifecycle.removeObserver(this);
        callback.cancellables.remove(this);
        DisposableHandle cancellable = currentCancellable;
        if (cancellable != null) {
            cancellable.dispose();
        }
        currentCancellable = null;
    }
}
