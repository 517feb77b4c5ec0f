// Stand-in for the emoji views helper of the emoji2 library (its views artifact is not served): it keeps
// whether emoji are enabled and adds no emoji filter, so the filters come back as they were given.
package unnamed;

import android.text.InputFilter;

public class EmojiFilterHelper {
    public boolean enabled = true;
    public boolean emojiEnabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEmojiEnabled(boolean enabled) {
        this.emojiEnabled = enabled;
    }

    public InputFilter[] processFilters(InputFilter[] filters) {
        return filters;
    }
}
