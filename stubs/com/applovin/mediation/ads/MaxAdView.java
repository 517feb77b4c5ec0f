// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.mediation.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A banner or MREC view: a load puts the unit's ad in it; each ad shown pays its revenue. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final MaxAdViewConfiguration configuration;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;

    /** Made in the SDK's context, which must have been created. */
    public MaxAdView(String adUnitId, MaxAdFormat format, MaxAdViewConfiguration configuration) {
        super(AppLovinSdk.current().getContext());
        this.adUnitId = adUnitId;
        this.format = format;
        this.configuration = configuration;
    }

    public String getAdUnitId() { return adUnitId; }

    public MaxAdViewConfiguration getConfiguration() { return configuration; }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { revenueListener = listener; }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public Map<String, String> getExtraParameters() { return Collections.unmodifiableMap(extraParameters); }

    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }

    public Object getLocalExtraParameter(String key) { return localExtraParameters.get(key); }

    /**
     * The flag is only stored in this stub and nothing reloads the view, unlike the SDK, whose
     * banners and MRECs refresh themselves while auto-refresh is on.
     */
    public void startAutoRefresh() { autoRefresh = true; }

    public void stopAutoRefresh() { autoRefresh = false; }

    public boolean isAutoRefreshEnabled() { return autoRefresh; }

    public void loadAd() {
        AdUnits.load(adUnitId, format, localExtraParameters, ad -> {
            removeAllViews();
            int width = configuration != null && configuration.getAdaptiveWidth() > 0 ? configuration.getAdaptiveWidth() : format.getSize().getWidth();
            AppLovinSdkUtils.Size size = format.getAdaptiveSize(width, getContext());
            float density = getResources().getDisplayMetrics().density;
            View view = new View(getContext());
            view.setBackgroundColor(Color.GRAY);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(ad);
            });
            addView(view, new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
            if (listener != null) listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        revenueListener = null;
    }
}
