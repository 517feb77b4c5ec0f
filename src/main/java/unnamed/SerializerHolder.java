/*
 * Holds one shared SerializerWrapper built around DefaultValues.INSTANCE when the class
 * initializes.
 */
package unnamed;

public abstract class SerializerHolder {
    public static final SerializerWrapper defaultInstance = new SerializerWrapper(DefaultValues.INSTANCE);
}
