/*
 * Gives a fragment a lifecycle, saved-state registry and view-model store, built lazily. The first
 * call to getLifecycle, getSavedStateRegistry or getViewModelStore runs ensureInitialized, which
 * builds the LifecycleTracker and SavedStateController once. getDefaultViewModelCreationExtras
 * builds a fresh MutableViewModelExtras on each call from the fragment's application, its
 * arguments and this object.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleOwner implements DefaultExtrasProvider, SavedStateOwner, ViewModelStoreHolder {
    public final Fragment fragment;
    public final ViewModelContainer viewModelStore;
    public LifecycleTracker lifecycleRegistry = null;
    public SavedStateController savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ViewModelContainer viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    /**
     * Uses lifecycleRegistry without calling ensureInitialized, so a getter or ensureInitialized
     * must have run first; before that the field is null.
     */
    public final void handleLifecycleEvent(LifecycleEvent event) {
        lifecycleRegistry.handleEvent(event);
    }

    /**
     * Guarded by the null check, so the block runs once; the store is attached before
     * enableSavedStateHandles is called on this owner.
     */
    public final void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            SavedStateStoreImpl savedStateStore =
                    new SavedStateStoreImpl(
                            this,
                            new SerializerDescriptorFactory(this, 18));
            this.savedStateController = new SavedStateController(savedStateStore);
            savedStateStore.attach();
            SavedStateSupport.enableSavedStateHandles(this);
        }
    }

    @Override
    public final FlowHolder getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public final SavedStateStore getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.registry;
    }

    @Override
    public final ViewModelContainer getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Application appears; if none
     * does, APPLICATION_KEY is left out. requireContext throws when the fragment has no context.
     */
    @Override
    public final ViewModelExtras getDefaultViewModelCreationExtras() {
        Application application = null;
        Context appContext = fragment.requireContext().getApplicationContext();
        while (appContext instanceof ContextWrapper) {
            if (appContext instanceof Application) {
                application = (Application) appContext;
                break;
            }
            appContext = ((ContextWrapper) appContext).getBaseContext();
        }
        MutableViewModelExtras extras = new MutableViewModelExtras(0);

        if (application != null) {
            extras.map.put(ViewModelFactorySupport.APPLICATION_KEY, application);
        }

        extras.map.put(SavedStateSupport.SAVED_STATE_OWNER_KEY, this);
        extras.map.put(SavedStateSupport.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (fragment.getArguments() != null) {
            extras.map.put(SavedStateSupport.DEFAULT_ARGS_KEY, fragment.getArguments());
        }

        return extras;
    }
}
