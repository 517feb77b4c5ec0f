// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/** An adapter's native ad: its assets, and the views the app lays them out in. */
public abstract class NativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private View mediaView;
    private boolean hasVideoContent;
    private View adChoicesContent;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public void setHeadline(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }

    public void setBody(String body) { this.body = body; }

    public String getBody() { return body; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public String getCallToAction() { return callToAction; }

    public void setIcon(NativeAd.Image icon) { this.icon = icon; }

    public NativeAd.Image getIcon() { return icon; }

    public void setImages(List<NativeAd.Image> images) { this.images = images; }

    public List<NativeAd.Image> getImages() { return images; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public View getMediaView() { return mediaView; }

    public void setHasVideoContent(boolean hasVideoContent) { this.hasVideoContent = hasVideoContent; }

    public boolean hasVideoContent() { return hasVideoContent; }

    public void setAdChoicesContent(View view) { this.adChoicesContent = view; }

    public View getAdChoicesContent() { return adChoicesContent; }

    public void setOverrideClickHandling(boolean value) { this.overrideClickHandling = value; }

    public boolean getOverrideClickHandling() { return overrideClickHandling; }

    public void setOverrideImpressionRecording(boolean value) { this.overrideImpressionRecording = value; }

    public boolean getOverrideImpressionRecording() { return overrideImpressionRecording; }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}

    public void untrackView(View view) {}
}
