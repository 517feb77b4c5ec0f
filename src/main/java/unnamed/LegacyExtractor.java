package unnamed;

/**
 * An extractor of the older player library: the type that its extension extractors are looked up
 * as.
 */
public interface LegacyExtractor {
}
