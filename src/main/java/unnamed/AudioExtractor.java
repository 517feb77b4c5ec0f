package unnamed;

/**
 * The audio extractor of an extractors provider (kind 2). Nothing names the format that it reads:
 * it recognises no input (sniff says false) and a read ends at once.
 */
public final class AudioExtractor extends FallbackExtractor {
}
