// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

/** An ad format; banners and MRECs size their views from it. */
public final class MaxAdFormat {
    /**
     * This stub defines only five formats; the SDK's MaxAdFormat also has others, such as NATIVE
     * and APP_OPEN.
     */
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0, 0);

    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public String getLabel() { return label; }

    public AppLovinSdkUtils.Size getSize() { return new AppLovinSdkUtils.Size(width, height); }

    /**
     * The size (dp) of an adaptive view this wide; -1 means the display's width. A banner's height
     * scales from 320x50 within 50 to 90 dp; other formats keep their size.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(int width, Context context) {
        if (this != BANNER) {
            return getSize();
        }
        int w = width >= 0 ? width : Math.round(context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
        return new AppLovinSdkUtils.Size(w, Math.max(50, Math.min(90, Math.round(w * 50f / 320f))));
    }

    @Override
    public String toString() {
        return label;
    }
}
