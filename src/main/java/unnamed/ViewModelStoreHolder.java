/*
 * One getter that returns the holder's container of view models.
 */
package unnamed;

/**
 * Something that holds the store of its view models.
 */
public interface ViewModelStoreHolder {
    ViewModelContainer getViewModelStore();
}
