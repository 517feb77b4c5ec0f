package unnamed;

/**
 * The stream extractor of an extractors provider (kind 15). Nothing names the format that it reads:
 * it recognises no input (sniff says false) and a read ends at once.
 */
public final class StreamExtractor extends FallbackExtractor {
}
