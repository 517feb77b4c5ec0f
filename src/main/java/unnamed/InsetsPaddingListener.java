/*
 * Keeps a view clear of the system bars: each time insets arrive, the top system-bar inset is
 * added to a fixed base top padding and, when given, to a base height. The insets are returned
 * unchanged.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements WindowInsetsListener {
    public final int height;
    public final View view;
    public final int paddingTop;
    public InsetsPaddingListener(int height, int paddingTop, View view) {
        this.height = height;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        View view2 = this.view;
        int i = this.height;
        // A negative base height, such as match_parent (-1) or wrap_content (-2), leaves the
        // layout height untouched.
        if (i >= 0) {
            view2.getLayoutParams().height = i + topInset;
            // Setting the params again makes the view re-layout with the new height.
            view2.setLayoutParams(view2.getLayoutParams());
        }
        // The stored base is used rather than the current padding, so repeated calls don't add up:
        // inset 24 with base 8 gives 32 every time.
        view2.setPadding(view2.getPaddingLeft(), this.paddingTop + topInset, view2.getPaddingRight(), view2.getPaddingBottom());
        return insets;
    }
}
