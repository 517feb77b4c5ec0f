/*
 * Accepts a configuration and flags but keeps neither, so all of its behaviour comes from
 * FallbackExtractor.
 */
package unnamed;

/**
 * The extractor of an extractors provider (kind 13), made with a configuration and flags. Nothing
 * names the format that it reads: it recognises no input (sniff says false) and a read ends at once.
 */
public final class ConfiguredExtractor extends FallbackExtractor {
    public ConfiguredExtractor(Object config, int flags) {
    }
}
