// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.mediation.NativeAdMapper;

/** A loaded native ad: the assets of the adapter's mapper. */
public class NativeAd {
    private final NativeAdMapper mapper;

    public NativeAd(NativeAdMapper mapper) {
        this.mapper = mapper;
    }

    public String getHeadline() { return mapper.getHeadline(); }

    public String getBody() { return mapper.getBody(); }

    public String getCallToAction() { return mapper.getCallToAction(); }

    public Image getIcon() { return mapper.getIcon(); }

    public NativeAdMapper getMapper() { return mapper; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
