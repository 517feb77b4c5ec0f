/*
 * Adapts a native ad from the imported ad SDK to the mediation NativeAdMapper. The constructor
 * copies the text assets and icon URL, creates a MediaView and wraps any AdChoices view in a
 * FrameLayout. Click and impression handling are overridden, so both go through
 * registerViewForInteraction in trackViews. trackViews puts the ad's views inside a NativeAdView,
 * wrapping the container's children when no NativeAdView exists, and records adView, adParent and
 * viewsWrapped. untrackView uses those fields to undo the wrapping, so it must follow a trackViews
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormetix.adn.ads.nativead.Image;
import com.lormetix.adn.ads.nativead.MediaView;
import com.lormetix.adn.ads.nativead.NativeAd;
import com.lormetix.adn.ads.nativead.NativeAdView;
import com.google.android.gms.ads.mediation.NativeAdMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LormeTixNativeAdMapper extends NativeAdMapper {

    public final NativeAd nativeAd;
    public final MediaView mediaView;

    public NativeAdView adView;
    public ViewGroup adParent;
    public boolean viewsWrapped = false;

    public LormeTixNativeAdMapper(Context context, NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());

        Image icon = nativeAd.getIcon();
        if (icon != null && icon.getUrl() != null) {
            setIcon(new UrlImage(icon.getUrl()));
        }

        // No image assets are copied; the image list stays empty and media is shown through the
        // MediaView instead.
        setImages(new ArrayList<>());

        mediaView = new MediaView(context);
        setMediaView(mediaView);

        setHasVideoContent(nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent());

        if (nativeAd.getAdChoicesView() != null) {
            FrameLayout wrapper = new FrameLayout(context);
            wrapper.addView(nativeAd.getAdChoicesView());
            setAdChoicesContent(wrapper);
        }
        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        // For a key present in both maps, the non-clickable view wins because it is added second.
        Map<String, View> combinedAssetViews = new HashMap<>(clickableAssetViews);
        combinedAssetViews.putAll(nonClickableAssetViews);

        // containerView must be a ViewGroup; any other view fails this cast with
        // ClassCastException.
        ViewGroup container = (ViewGroup) containerView;

        // Try to find an existing native ad view
        NativeAdView nativeAdView = null;
        // Only direct children are searched, and the first NativeAdView found is reused.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof NativeAdView) {
                nativeAdView = (NativeAdView) child;
                break;
            }
        }

        // If no existing one, wrap the container with a NativeAdView
        if (nativeAdView == null) {
            nativeAdView = new NativeAdView(container.getContext());
            viewsWrapped = true;

            // Save existing child views temporarily
            List<View> childViews = new ArrayList<>();
            // Children are copied to a list first, because removing them while indexing up to
            // getChildCount() would shift the indices and skip views.
            for (int i = 0; i < container.getChildCount(); i++) {
                childViews.add(container.getChildAt(i));
            }
            // Move views into the new wrapper
            for (View child : childViews) {
                container.removeView(child);
                // A child still attached to a parent is skipped, because adding it would throw
                // IllegalStateException.
                if (child.getParent() == null) {
                    nativeAdView.addView(child);
                }
            }
        }

        // Each asset view is looked up by a fixed string key and assigned only if present, so a
        // missing asset leaves its slot unset.
        View headlineView = combinedAssetViews.get("3001");
        if (headlineView != null) {
            nativeAdView.setHeadLineView(headlineView);
        }
        View bodyView = combinedAssetViews.get("3004");
        if (bodyView != null) {
            nativeAdView.setBodyView(bodyView);
        }
        View iconView = combinedAssetViews.get("3003");
        if (iconView != null) {
            nativeAdView.setIconView(iconView);
        }
        View ctaView = combinedAssetViews.get("3002");
        if (ctaView != null) {
            nativeAdView.setCallToActionView(ctaView);
        }

        nativeAdView.setMediaView(mediaView);
        // Only views from the clickable map are registered as clickable; non-clickable assets are
        // placed but not registered.
        ArrayList<View> clickableViews = new ArrayList<>(clickableAssetViews.values());
        nativeAd.registerViewForInteraction(nativeAdView, clickableViews);

        // If we created the wrapper, add it to the original container
        if (viewsWrapped) {
            container.addView(nativeAdView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Save for cleanup
        this.adView = nativeAdView;
        this.adParent = container;
    }

    @Override
    public void untrackView(View view) {
        // Only restore if we actually wrapped views
        if (viewsWrapped && adView != null && adParent != null) {
            // Move all child views back to the original container
            while (adView.getChildCount() > 0) {
                // Taking index 0 each time moves the children back in their original order.
                View child = adView.getChildAt(0);
                adView.removeViewAt(0);
                adParent.addView(child);
            }

            // Remove the NativeAdView wrapper
            adParent.removeView(adView);
        }

        // The fields are reset even when nothing was wrapped, so a second untrackView does nothing
        // until trackViews runs again.
        adView = null;
        adParent = null;
        viewsWrapped = false;
    }
}
