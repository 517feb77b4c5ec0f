package unnamed;

/**
 * The input that an extractor reads a stream from.
 */
public interface ExtractorInput extends DataReader {
}
