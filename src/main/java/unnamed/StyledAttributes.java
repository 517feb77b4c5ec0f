/*
 * Wraps a context and a TypedArray from obtain; callers read colour lists through
 * getColorStateList and must call recycle when done.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A view's styled attributes whose colour lists resolve through AppCompat, so a colour list
 * resource with theme attributes resolves on every version.
 */
public final class StyledAttributes {
    public final Context context;
    public final TypedArray array;

    public StyledAttributes(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        // The trailing 0 means no default style resource is used.
        return new StyledAttributes(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
    }

    public ColorStateList getColorStateList(int index) {
        // When the attribute names a resource, AppCompat loads it; a literal colour has resource
        // id 0 and falls through, as does a null from AppCompat.
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        // An attribute with no value also ends up here, where the TypedArray answers null.
        return array.getColorStateList(index);
    }

    public void recycle() {
        array.recycle();
    }
}
