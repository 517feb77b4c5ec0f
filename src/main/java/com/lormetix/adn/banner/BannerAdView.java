/*
 * Loads a banner ad through a loader created for the ad unit, hands the result to a listener
 * dispatcher and keeps refreshing it. loadAd stores the config and extras and passes loadCallback
 * to the loader. A successful load caches the response, records its refresh delay and dispatches
 * the ad. reload repeats the last load with a one-shot RetryListener attached. The primary
 * listener rebuilds the refresher after each load, and release tears down callbacks, listeners and
 * the refresher before marking the view destroyed.
 */
package com.lormetix.adn.banner;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.ads.banner.BannerAdListener;
import com.lormetix.adn.cache.AdCacheWriter;
import com.lormetix.adn.config.SdkRegistry;
import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.format.AdFormatType2;
import com.lormetix.adn.loader.AdLoaderFactory;
import com.lormetix.adn.loader.LoadCallback;
import com.lormetix.adn.loader.LoadError;
import com.lormetix.adn.response.AdResponse2;
import com.lormetix.adn.thread.MainThread;
import com.lormetix.adn.ui.ViewCleaner;
import com.lormetix.adn.view.AdRefresher;
import com.lormetix.adn.view.AdViewBase;

import java.util.List;
import java.util.Map;

/**
 * RetryListener reads refresher, refreshDelaySeconds and refreshRunnable straight from these
 * public fields.
 */
public abstract class BannerAdView extends AdViewBase {
    public AdConfig adConfig;
    public AdLoaderFactory adLoader;
    public LoadCallback loadCallback;
    public AdResponse2 adInstance;
    public Map extras;
    public AdRefresher refresher;
    public long refreshDelaySeconds;
    public final BannerListenerDispatcher listenerSet = new BannerListenerDispatcher();
    public boolean destroyed = false;
    /**
     * One shared Runnable instance, so removeCallbacks in release cancels the same object that
     * RetryListener queued with postDelayed.
     */
    public final Runnable refreshRunnable = this::reload;

    static {
        SdkRegistry.getInstance().register(AdFormatType2.UNIFIED_BANNER);
    }

    public BannerAdView(Context context, String adUnitId) {
        super(context);
        // Listeners and loadCallback are set up before the loader exists, so they are ready for
        // the first loadAd.
        initListeners();
        this.adLoader = AdLoaderFactory.create(adUnitId);
    }

    public final void initListeners() {
        // on every successful load the previous refresher is replaced by one for the new ad
        this.listenerSet.setPrimaryListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(LormeTixAd ad) {
                AdRefresher current = BannerAdView.this.refresher;
                if (current != null) {
                    current.cancel();
                }
                // onLoaded stores adInstance before this posted callback runs, so the new
                // refresher binds to the response just received.
                BannerAdView.this.refresher = new AdRefresher(BannerAdView.this, (AdInstance) BannerAdView.this.adInstance, BannerAdView.this.refreshRunnable);
                BannerAdView.this.refresher.start(BannerAdView.this.getContext(), true);
            }
        });
        this.loadCallback = new LoadCallback() {
            @Override
            public void onLoaded(List list) {
                // Only the first pair is read; the loader must supply at least one, with the ad as
                // first and its AdResponse2 as second.
                Pair pair = (Pair) list.get(0);
                AdCacheWriter.apply((AdInstance) (BannerAdView.this.adInstance = (AdResponse2) pair.second), BannerAdView.this.extras);
                BannerAdView.this.refreshDelaySeconds = BannerAdView.this.adInstance.getRefreshDelaySeconds();
                LormeTixAd first = (LormeTixAd) pair.first;
                // The dispatcher becomes the ad's listener right after the load event is posted,
                // so later events from the ad flow through the same three listener slots.
                BannerAdView.this.listenerSet.onAdLoaded(first);
                ((AdInstance) BannerAdView.this.adInstance).adListener = BannerAdView.this.listenerSet;
            }

            @Override
            public void onFailed(LoadError error) {
                BannerAdView.this.listenerSet.onAdFailed(error.toAdError());
            }
        };
    }

    public final void release() {
        // Retries already posted by RetryListener are dropped first, so none fires after teardown.
        removeCallbacks(this.refreshRunnable);
        this.listenerSet.clearListeners();
        AdRefresher adRefresher = this.refresher;
        if (adRefresher != null) {
            adRefresher.cancel();
            this.refresher = null;
        }
        this.adLoader = null;
        ViewCleaner.clean(this);
        // reload checks this flag, so a refresher tick arriving after release starts no new load.
        this.destroyed = true;
    }

    public final void reload() {
        if (!this.destroyed) {
            // Replaces any earlier one-shot listener; it sees only the next dispatch, which
            // decides between rescheduling and retrying.
            this.listenerSet.setOneShotListener(new RetryListener(this));
            loadAd(this.adConfig, this.extras);
        }
    }

    public void setListener(@NonNull BannerAdListener listener) {
        this.listenerSet.setSecondaryListener(listener);
    }

    public void loadAd(AdConfig config) {
        // extras becomes null here and is later handed to AdCacheWriter as is.
        loadAd(config, null);
    }

    public void loadAd(AdConfig config, Map<String, Object> extras) {
        this.adConfig = config;
        this.extras = extras;
        this.adLoader.load(config, LormeTixAdFormat.BANNER, this.loadCallback);
    }

    public void destroy() {
        // Teardown is routed through MainThread instead of running directly on the caller's
        // thread.
        MainThread.execute(this::release);
    }
}
