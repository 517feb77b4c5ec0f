package unnamed;

/**
 * The result of parsing a subtitle sample.
 */
public interface EncodedBlock {
}
