package unnamed;

/**
 * An object encoder that the encoders of single values implement.
 */
public interface ValueEncoder extends ObjectEncoder {
}
