/*
 * Applies an optional executor to the font config under a lock, then registers the callback and
 * starts EmojiCompat with that config.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from the provider's font on the executor set under its lock, and starts
 * the emoji support with it.
 */
public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public final FontRequestEmojiCompatConfig fontConfig;
    /**
     * May be set from other threads; load reads it under lock, so it sees the latest value that
     * was assigned under the same lock.
     */
    public Executor executor;

    public FontMetadataLoader(FontRequestEmojiCompatConfig fontConfig) {
        this.fontConfig = fontConfig;
    }

    @Override
    public void load(LoaderCallback callback) {
        synchronized (lock) {
            if (executor != null) {
                fontConfig.setLoadingExecutor(executor);
            }
        }
        // The callback is registered on the config before init, so it is among the callbacks told
        // when loading ends.
        fontConfig.registerInitCallback(callback);
        // EmojiCompat keeps one instance per process, so a later init call returns the existing
        // instance instead of loading again.
        EmojiCompat.init(fontConfig);
    }
}
