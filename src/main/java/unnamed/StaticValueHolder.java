package unnamed;

/**
 * Holds a shared value that, as SerializerHolder2's, is built on first use by the factory that
 * reads this holder (LazyValueFactory kind 22).
 */
public abstract class StaticValueHolder {
    public static final SharedValue value = new LazyInstance(new LazyValueFactory(22));
}
