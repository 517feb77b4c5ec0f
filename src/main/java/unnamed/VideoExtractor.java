package unnamed;

/**
 * The video extractor of an extractors provider (every kind but 2). Nothing names the format that
 * it reads: it recognises no input (sniff says false) and a read ends at once.
 */
public final class VideoExtractor extends FallbackExtractor {
}
