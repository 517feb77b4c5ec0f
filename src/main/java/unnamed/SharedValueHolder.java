package unnamed;

/**
 * Holds a shared value that, as SerializerHolder2's, is built on first use by the factory that
 * reads this holder (LazyValueFactory kind 2).
 */
public abstract class SharedValueHolder {
    public static final SharedValue value = new LazyInstance(new LazyValueFactory(2));
}
