/*
 * An AutoCompleteTextView that holds two item colors. selectedItemColor starts transparent and
 * itemRippleColor starts null until they are set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.AutoCompleteTextView;

/**
 * A text field with a drop-down list of choices; the choice equal to its text is shown selected,
 * in selectedItemColor, with itemRippleColor as the press ripple.
 */
public class DropdownTextView extends AutoCompleteTextView {
    public ColorStateList itemRippleColor;
    public int selectedItemColor = Color.TRANSPARENT;

    public DropdownTextView(Context context) {
        super(context);
    }
}
