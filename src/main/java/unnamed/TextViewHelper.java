/*
 * Forwards EmojiFilterHelper's calls to one EmojiTextViewHelper built for the given text view.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * The emoji helper of one text view, over the emoji2 library's views helper (all caps left to the
 * view). setEnabled and setEmojiEnabled (the emojiCompatEnabled attribute's value) work the one
 * switch.
 */
public class TextViewHelper extends EmojiFilterHelper {
    public final EmojiTextViewHelper helper;

    public TextViewHelper(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    @Override
    public void setEmojiEnabled(boolean enabled) {
        // Both setters make the same call, so whichever ran last decides whether emoji processing
        // is on.
        helper.setEnabled(enabled);
    }

    @Override
    public InputFilter[] processFilters(InputFilter[] filters) {
        // Use the returned array, since emoji2 may hand back a new one with its emoji filter added
        // or removed.
        return helper.getFilters(filters);
    }
}
