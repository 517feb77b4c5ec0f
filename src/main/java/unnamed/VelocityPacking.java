/*
 * Static helpers that pass straight through to Preconditions and StyledAttributes; the private
 * constructor keeps instances from being made.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Argument checks, and the colour list of a styled attribute.
 */
public final class VelocityPacking {
    private VelocityPacking() {
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }

    /**
     * The colour list of the attribute at index, read as StyledAttributes reads it: a referenced colour
     * resource through the compat resources, else the plain colour.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // Each call wraps the given array in a new StyledAttributes, and the array is not recycled
        // here.
        return new StyledAttributes(context, attributes).getColorStateList(index);
    }
}
