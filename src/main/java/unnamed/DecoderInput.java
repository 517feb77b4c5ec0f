package unnamed;

/**
 * A message that a MessageSchema describes.
 */
public interface DecoderInput {
}
