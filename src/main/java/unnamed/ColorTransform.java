/*
 * Converts colors between two color space models by way of an intermediate x, y, z form. The
 * constructor adapts any RGB model to a connection form, and transformRgb turns r, g, b into
 * packed x, y plus z, may rescale them by a white point ratio, then hands them to the other
 * model's toColor. The three static instances are prebuilt conversions: an identity one on sRGB,
 * and one each way between sRGB and the perceptual space. The second constructor takes all four
 * fields directly, with no adaptation.
 */
package unnamed;

public class ColorTransform {

    public static final RgbColorTransform identity = new RgbColorTransform(ColorSpaces.srgb, ColorSpaces.srgb, 1);

    public static final ColorTransform fromSrgb = new ColorTransform(ColorSpaces.srgb, ColorSpaces.perceptualSpace, 0);

    public static final ColorTransform toSrgb = new ColorTransform(ColorSpaces.perceptualSpace, ColorSpaces.srgb, 0);

    public final ColorSpaceModel connectionSpace;

    public final ColorSpaceModel dstSpace;

    public final ColorSpaceModel srcSpace;

    public final float[] whitePointScale;

    public ColorTransform(ColorSpaceModel src, ColorSpaceModel dst, int intent) {
        // Only models equal to the RGB model are run through ConnectionSpaces.adapt; other models
        // are used as they are, at both ends.
        ColorSpaceModel srcConnected = ColorModels.modelEquals(src.model, ColorModels.rgb) ? ConnectionSpaces.adapt(src) : src;
        ColorSpaceModel dstConnected = ColorModels.modelEquals(dst.model, ColorModels.rgb) ? ConnectionSpaces.adapt(dst) : dst;
        float[] scale = null;
        // A white point scale is built only for intent code 3 and only when exactly one side is
        // RGB; with both or neither RGB, whitePointScale stays null and transformRgb skips
        // scaling.
        if (intent == 3) {
            boolean srcMatches = ColorModels.modelEquals(src.model, ColorModels.rgb);
            boolean dstMatches = ColorModels.modelEquals(dst.model, ColorModels.rgb);
            if (!srcMatches || !dstMatches) {
                if (srcMatches || dstMatches) {
                    RgbColorSpace rgbSpace = (RgbColorSpace) (srcMatches ? src : dst);
                    float[] reference = Illuminants.referenceWhite;
                    float[] a = srcMatches ? rgbSpace.whitePoint.toXyz() : reference;
                    if (dstMatches) {
                        reference = rgbSpace.whitePoint.toXyz();
                    }
                    // For an RGB source the scale is source white over reference white; for an RGB
                    // destination it is reference white over destination white, since a then holds
                    // the reference and reference is swapped for the destination's white point.
                    scale = new float[]{a[0] / reference[0], a[1] / reference[1], a[2] / reference[2]};
                }
            }
        }
        // Stored in a different order than the parameters: dst is kept as srcSpace.
        this.srcSpace = dst;
        this.dstSpace = srcConnected;
        this.connectionSpace = dstConnected;
        this.whitePointScale = scale;
    }

    public long transformRgb(float r, float g, float b, float alpha) {
        // toXy returns two floats packed in one long, x in the high 32 bits and y in the low 32,
        // which the next two lines unpack by bit pattern.
        long xy = this.dstSpace.toXy(r, g, b);
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 4294967295L));
        float z = this.dstSpace.toZ(r, g, b);
        float[] scale = this.whitePointScale;
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }
        // The final step uses the model held in connectionSpace and passes the model held in
        // srcSpace as the target; the constructor shows which parameter each field holds.
        return this.connectionSpace.toColor(x, y, z, alpha, this.srcSpace);
    }

    /**
     * Fields are taken in parameter order here, unlike the other constructor.
     */
    public ColorTransform(ColorSpaceModel srcSpace, ColorSpaceModel dstSpace, ColorSpaceModel connectionSpace, float[] whitePointScale) {
        this.srcSpace = srcSpace;
        this.dstSpace = dstSpace;
        this.connectionSpace = connectionSpace;
        this.whitePointScale = whitePointScale;
    }
}
