package unnamed;

/**
 * The media codec that a renderer feeds and that reports rendered frames.
 */
public interface CodecAdapter {
}
