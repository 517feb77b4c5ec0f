/*
 * Immutable width and height pair with value equality.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

/**
 * A size in density-independent pixels: width, then height.
 */
public final class h {
    public final float a;
    public final float b;

    public h(float width, float height) {
        this.a = width;
        this.b = height;
    }

    @Override
    public final boolean equals(Object other) {
        // Float.compare makes NaN equal to itself and separates 0.0 from -0.0.
        return this == other || (other instanceof h && Float.compare(a, ((h) other).a) == 0 && Float.compare(b, ((h) other).b) == 0);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(a) * 31 + Float.hashCode(b);
    }
}
