// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.preload;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The preloaded ads of one format, per preload id: each keeps its buffer full through the format's
 * load, and a poll hands out the oldest ad and loads another one.
 */
public final class Preloads<T extends FullScreenAd> {
    /** The format's load. */
    public interface Loader<T> {
        void load(Context context, String adUnitId, AdRequest request, Consumer<T> loaded, Consumer<LoadAdError> failed);
    }

    private final class Pool {
        final PreloadConfiguration configuration;
        final PreloadCallbackV2 callback;
        final ArrayDeque<T> ads = new ArrayDeque<>();
        int loading;

        Pool(PreloadConfiguration configuration, PreloadCallbackV2 callback) {
            this.configuration = configuration;
            this.callback = callback;
        }
    }

    private final Loader<T> loader;
    private final Map<String, Pool> pools = new HashMap<>();

    public Preloads(Loader<T> loader) {
        this.loader = loader;
    }

    /** Starts preloading; false when the id is already preloading or the SDK has not started. */
    public synchronized boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        if (pools.containsKey(preloadId) || MobileAds.getContext() == null) {
            return false;
        }
        Pool pool = new Pool(configuration, callback);
        pools.put(preloadId, pool);
        fill(preloadId, pool);
        return true;
    }

    public synchronized boolean isAdAvailable(String preloadId) {
        Pool pool = pools.get(preloadId);
        return pool != null && !pool.ads.isEmpty();
    }

    /** The oldest ready ad, or null; an emptied buffer is reported as exhausted, then refilled. */
    public T pollAd(String preloadId) {
        Pool pool;
        T ad;
        synchronized (this) {
            pool = pools.get(preloadId);
            if (pool == null) {
                return null;
            }
            ad = pool.ads.poll();
        }
        if (pool.ads.isEmpty()) {
            pool.callback.onAdsExhausted(preloadId);
        }
        fill(preloadId, pool);
        return ad;
    }

    private void fill(String preloadId, Pool pool) {
        int missing;
        synchronized (this) {
            missing = pool.configuration.getBufferSize() - pool.ads.size() - pool.loading;
            pool.loading += Math.max(0, missing);
        }
        for (int i = 0; i < missing; i++) {
            loader.load(MobileAds.getContext(), pool.configuration.getAdUnitId(), pool.configuration.getAdRequest(), ad -> {
                synchronized (this) {
                    pool.loading--;
                    pool.ads.add(ad);
                }
                pool.callback.onAdPreloaded(preloadId, ad.getResponseInfo());
            }, error -> {
                synchronized (this) {
                    pool.loading--;
                }
                pool.callback.onAdFailedToPreload(preloadId, error);
            });
        }
    }
}
