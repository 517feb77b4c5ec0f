/*
 * Thin wrapper over the process-wide EmojiCompat that reads its load state and registers
 * callbacks.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** The emoji font loader that the app configured: its load state (1 when loaded) and its callbacks. */
public final class EmojiLoader {
    public final EmojiCompat compat;

    EmojiLoader(EmojiCompat compat) {
        this.compat = compat;
    }

    public static EmojiLoader instance() {
        // Builds a new wrapper on every call around the same shared EmojiCompat, whose get throws
        // IllegalStateException before it is initialized.
        return new EmojiLoader(EmojiCompat.get());
    }

    public int loadState() {
        return compat.getLoadState();
    }

    public void registerInitCallback(LoadStateCallback callback) {
        compat.registerInitCallback(callback);
    }
}
