/*
 * Immutable pair of floats with value equality.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

/**
 * Two lengths in density-independent pixels, the horizontal one first: a point's x and y, or a
 * width and height.
 */
public final class g {
    public final float a;
    public final float b;

    public g(float horizontal, float vertical) {
        this.a = horizontal;
        this.b = vertical;
    }

    @Override
    public final boolean equals(Object other) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return this == other || (other instanceof g && Float.compare(a, ((g) other).a) == 0 && Float.compare(b, ((g) other).b) == 0);
    }

    @Override
    public final int hashCode() {
        // Float.hashCode follows the same bit equality as Float.compare, so hashes agree with
        // equals.
        return Float.hashCode(a) * 31 + Float.hashCode(b);
    }
}
