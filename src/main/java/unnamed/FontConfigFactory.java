/*
 * Builds emoji settings from the androidx default emoji config lookup and wraps them in a metadata
 * loader.
 */
package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/**
 * The emoji settings of the device's emoji font provider, or null when the device has none.
 */
public final class FontConfigFactory {
    private FontConfigFactory() {
    }

    public static EmojiConfig create(Context context) {
        // DefaultEmojiCompatConfig.create searches the installed packages for a system emoji font
        // provider and returns null when it finds none, which is why the null check is needed.
        FontRequestEmojiCompatConfig fontConfig = DefaultEmojiCompatConfig.create(context);
        return fontConfig == null ? null : new EmojiConfig(new FontMetadataLoader(fontConfig));
    }
}
