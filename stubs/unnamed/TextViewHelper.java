// Stand-in for the emoji2 library's emoji helper of a text view (its views artifact is not served): the
// text view it serves, with EmojiFilterHelper's enabled flags.
package unnamed;

import android.widget.TextView;

public class TextViewHelper extends EmojiFilterHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
