/*
 * Carries one emoji metadata loader from a font provider to the code that sets up emoji support.
 */
package unnamed;

/**
 * The emoji settings that a font provider gives: the loader of the emoji metadata font.
 */
public final class EmojiConfig {
    public final MetadataLoader loader;

    public EmojiConfig(MetadataLoader loader) {
        this.loader = loader;
    }
}
