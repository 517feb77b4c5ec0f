/*
 * Routes emoji settings and input filters for a TextView to the EmojiFilterHelper held in a
 * TaggedHolder, and reads the emojiCompatEnabled attribute to turn emoji support on or off.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TaggedHolder emojiHelper;
    public final TextView textView;

    public EmojiTextViewHelper(final TextView textView) {
        this.textView = textView;
        this.emojiHelper = new TaggedHolder(textView);
    }

    /**
     * payload is cast to EmojiFilterHelper on each call, so a holder carrying another type fails
     * with ClassCastException.
     */
    public final void setEnabled(final boolean enabled) {
        ((EmojiFilterHelper)this.emojiHelper.payload).setEnabled(enabled);
    }

    public final InputFilter[] processFilters(final InputFilter[] filters) {
        return ((EmojiFilterHelper)this.emojiHelper.payload).processFilters(filters);
    }

    public final void setEmojiEnabled(final boolean enabled) {
        ((EmojiFilterHelper)this.emojiHelper.payload).setEmojiEnabled(enabled);
    }

    public final void loadAttributes(final AttributeSet set, final int defStyleAttr) {
        final TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(set, Styleable.AppCompatTextView, defStyleAttr, 0);
        boolean emojiEnabled;
        try {
            // Defaults to true both when the attribute is absent and as getBoolean's fallback, so
            // only an explicit false disables emoji; the value is applied only after the array is
            // recycled.
            emojiEnabled = obtainStyledAttributes.hasValue(Styleable.AppCompatTextView_emojiCompatEnabled)
                    ? obtainStyledAttributes.getBoolean(Styleable.AppCompatTextView_emojiCompatEnabled, true) : true;
        }
        finally {
            obtainStyledAttributes.recycle();
        }
        this.setEmojiEnabled(emojiEnabled);
    }
}
