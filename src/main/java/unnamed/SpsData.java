/*
 * An immutable value holder filled by one constructor call with H.265 profile_tier_level elements
 * and the pixel shape. Profile space is a 2-bit value (0–3) and profile idc a 5-bit one. level_idc
 * is thirty times the level, so 93 means level 3.1.
 */
package unnamed;

/**
 * What an H.265 sequence parameter set gives: the general profile, tier and level and the pixel
 * aspect ratio.
 */
public final class SpsData {
    public final int profileSpace;
    public final boolean tierFlag;
    public final int profileIdc;
    public final int compatibilityFlags;
    /**
     * The array is stored as given, not copied, so final fixes the reference but not its contents.
     */
    public final int[] constraintBytes;
    public final int levelIdc;
    /**
     * Width over height of one pixel: 1.0 for square pixels, about 1.333 when pixels are four
     * thirds as wide as tall.
     */
    public final float pixelWidthHeightRatio;

    public SpsData(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc, float pixelWidthHeightRatio) {
        this.profileSpace = profileSpace;
        this.tierFlag = tierFlag;
        this.profileIdc = profileIdc;
        this.compatibilityFlags = compatibilityFlags;
        this.constraintBytes = constraintBytes;
        this.levelIdc = levelIdc;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
