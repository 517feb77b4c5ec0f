/*
 * Holds one lazily created default serializer, shared through a static LazyInstance.
 */
package unnamed;

public abstract class SerializerHolder2 {
    public static final LazyInstance defaultSerializer = new LazyInstance(new LazyValueFactory(13));
}
