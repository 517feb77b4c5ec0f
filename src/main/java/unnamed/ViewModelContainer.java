package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * The store of an owner's view models, kept by key.
 */
public final class ViewModelContainer extends ViewModelStore {
}
