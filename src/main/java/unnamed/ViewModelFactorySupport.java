/*
 * The key is a bare Object that equals only itself, so lookups must use this very field.
 */
package unnamed;

/**
 * The keys of the extras that the view model factories read.
 */
public final class ViewModelFactorySupport {
    /** The key of the Application in a view model's extras. */
    public static final Object APPLICATION_KEY = new Object();

    private ViewModelFactorySupport() {
    }
}
