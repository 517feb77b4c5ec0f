/*
 * Text view that, after a text appearance style is applied, also applies that style's line height
 * when a theme boolean allows it. resolveFirstDimensionPixelSize picks the first of the style's
 * two line-height attributes that yields a pixel size, following attribute references through the
 * current theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        if (ErrorFactory.resolveBoolean(context, true, AttrIds.textAppearanceLineHeightEnabled)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, StyleableIds.MaterialTextAppearance);
            // The framework android:lineHeight index is tried before the library lineHeight index,
            // so it wins when both are set.
            final int resolveFirstDimensionPixelSize = resolveFirstDimensionPixelSize(getContext(), obtainStyledAttributes, StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight);
            obtainStyledAttributes.recycle();
            // A result of -1 means neither attribute resolved, so the view keeps its current line
            // height.
            if (resolveFirstDimensionPixelSize >= 0) {
                this.setLineHeight(resolveFirstDimensionPixelSize);
            }
        }
    }

    /**
     * Returns the first non-negative pixel size among the given indices, tried in order, or -1 if
     * none resolves or no index is passed; e.g. indices {A, B} with A unset and B at 24px gives -1
     * first, then 24.
     */
    public static int resolveFirstDimensionPixelSize(final Context context, final TypedArray typedArray, final int... array) {
        int pixelSize = -1;
        for (int i = 0; i < array.length && pixelSize < 0; ++i) {
            final int n = array[i];
            final TypedValue typedValue = new TypedValue();
            // An attribute reference is resolved against the theme
            if (typedArray.getValue(n, typedValue) && typedValue.type == 2) {
                // For an attribute reference, data holds the referenced attribute id, so a
                // one-element array is built and index 0 is read; a missing theme value gives -1
                // and the loop moves on.
                final TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                pixelSize = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                pixelSize = typedArray.getDimensionPixelSize(n, -1);
            }
        }
        return pixelSize;
    }
}
