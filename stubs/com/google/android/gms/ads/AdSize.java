// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked (dp), its height scaled from 320x50 within 50 to 90 dp. */
    public static AdSize getLargeAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) {
        // The context is ignored here, unlike Google Mobile Ads, which also weighs the device's
        // screen; 360 dp gives round(56.25) = 56 dp, and 728 dp gives 114, held to 90.
        int height = Math.max(50, Math.min(90, Math.round(width * 50f / 320f)));
        return new AdSize(width, height);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
