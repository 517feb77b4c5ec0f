package unnamed;

public class ColorTransform {

    public static final RgbColorTransform identity = new RgbColorTransform(ColorSpaces.srgb, ColorSpaces.srgb, 1);

    public static final ColorTransform fromSrgb = new ColorTransform(ColorSpaces.srgb, ColorSpaces.perceptualSpace, 0);

    public static final ColorTransform toSrgb = new ColorTransform(ColorSpaces.perceptualSpace, ColorSpaces.srgb, 0);

    public final ColorSpaceModel connectionSpace;

    public final ColorSpaceModel dstSpace;

    public final ColorSpaceModel srcSpace;

    public final float[] whitePointScale;

    /**
     * An RGB model on either side is first adapted into its connection form; for intent 3 a
     * per-axis white-point scale is built when exactly one side is RGB.
     */
    public ColorTransform(ColorSpaceModel src, ColorSpaceModel dst, int intent) {
        ColorSpaceModel srcConnected = ColorModels.modelEquals(src.model, 12884901888L) ? ConnectionSpaces.adapt(src) : src;
        ColorSpaceModel dstConnected = ColorModels.modelEquals(dst.model, 12884901888L) ? ConnectionSpaces.adapt(dst) : dst;
        float[] scale = null;
        if (intent == 3) {
            boolean srcMatches = ColorModels.modelEquals(src.model, 12884901888L);
            boolean dstMatches = ColorModels.modelEquals(dst.model, 12884901888L);
            // When both sides or neither side are RGB, the scale stays null and no white-point
            // scaling is applied.
            if (!srcMatches || !dstMatches) {
                if (srcMatches || dstMatches) {
                    RgbColorSpace rgbSpace = (RgbColorSpace) (srcMatches ? src : dst);
                    float[] reference = Illuminants.referenceWhite;
                    // The ratio runs from the source white to the destination white, using the
                    // reference white for the non-RGB side, so each axis scales by a[i] /
                    // reference[i].
                    float[] a = srcMatches ? rgbSpace.whitePoint.toXyz() : reference;
                    if (dstMatches) {
                        reference = rgbSpace.whitePoint.toXyz();
                    }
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

    /**
     * The packed long holds two float bit patterns, the high 32 bits first and the low 32 bits
     * second; the third coordinate comes separately from toZ.
     */
    public long transformRgb(float f, float f2, float f3, float f4) {
        long d = this.dstSpace.toXy(f, f2, f3);
        float intBitsToFloat = Float.intBitsToFloat((int) (d >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (d & 4294967295L));
        float e = this.dstSpace.toZ(f, f2, f3);
        float[] fArr = this.whitePointScale;
        // Scaling is only applied when the white-point scale array was built.
        if (fArr != null) {
            intBitsToFloat *= fArr[0];
            intBitsToFloat2 *= fArr[1];
            e *= fArr[2];
        }
        return this.connectionSpace.toColor(intBitsToFloat, intBitsToFloat2, e, f4, this.srcSpace);
    }

    public ColorTransform(ColorSpaceModel srcSpace, ColorSpaceModel dstSpace, ColorSpaceModel connectionSpace, float[] fArr) {
        this.srcSpace = srcSpace;
        this.dstSpace = dstSpace;
        this.connectionSpace = connectionSpace;
        this.whitePointScale = fArr;
    }
}
