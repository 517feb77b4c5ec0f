/*
 * Passes a view's styling inputs straight to ViewCompat so that they can be recorded for
 * inspection.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps the attributes that styled a view, for the layout inspector.
 */
public final class ViewAttributeSaver {
    private ViewAttributeSaver() {}

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray array, int defStyleAttr) {
        // The trailing 0 is the default style resource, so only defStyleAttr names a default
        // style.
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, array, defStyleAttr, 0);
    }
}
