package unnamed;

/**
 * The serializers a decoder can look up for contextual and polymorphic values.
 */
public abstract class SerializerModule {
}
