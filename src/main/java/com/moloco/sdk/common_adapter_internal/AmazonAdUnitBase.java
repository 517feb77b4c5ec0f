/*
 * An immutable record of six display values, filled once by its constructor. The constructor
 * checks nothing, so the pixel and dp values agree only if the caller computed them from the same
 * density.
 */
package com.moloco.sdk.common_adapter_internal;

/**
 * The screen's metrics as the ad units read them: size in pixels and in dp, density dpi and
 * density.
 */
public final class AmazonAdUnitBase {
    public final int widthPixels;
    public final int heightPixels;
    public final float widthDp;
    public final float heightDp;
    /**
     * Dots per inch as an integer, kept next to the scale factor density.
     */
    public final int densityDpi;
    public final float density;

    public AmazonAdUnitBase(int widthPixels, int heightPixels, float widthDp, float heightDp, int densityDpi, float density) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.densityDpi = densityDpi;
        this.density = density;
    }
}
