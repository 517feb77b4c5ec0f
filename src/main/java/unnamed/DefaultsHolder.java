/*
 * Exposes one shared LazyValue, built by LazyFactory in LazyMode.NONE from Initializers.defaults.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final LazyValue defaults = LazyFactory.create(LazyMode.NONE, Initializers.defaults);
}
