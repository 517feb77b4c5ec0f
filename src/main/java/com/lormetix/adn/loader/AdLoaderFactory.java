/*
 * Builds a JSON ad request for one ad unit and posts it to the configured server through
 * NetworkClient at high priority. It turns the reply into pairs of a public LormeTixAd and its
 * AdInstance. load checks that LormeTixAdSdk has started and that a server URL is known before
 * building anything. Every outcome, the early failures included, reaches the LoadCallback through
 * MainThread.post and never on the caller's stack. loadFor wraps load for the single-ad case and
 * wires the listener into the first instance. Status 200 with ads gives onLoaded, while any status
 * other than 200 or 204, a parse failure or a transport failure gives a server or network error.
 */
package com.lormetix.adn.loader;

import android.util.Pair;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.ads.LormeTixAdListener;
import com.lormetix.adn.ads.LormeTixPrivacyConfiguration;
import com.lormetix.adn.app.AppContextHolder;
import com.lormetix.adn.cache.AdCacheWriter;
import com.lormetix.adn.config.SdkRegistry;
import com.lormetix.adn.core.AdInstance;
import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;
import com.lormetix.adn.managers.LormeTixAdSdk;
import com.lormetix.adn.network.NetworkClient;
import com.lormetix.adn.network.RequestCallback;
import com.lormetix.adn.request.BodyRequest;
import com.lormetix.adn.task.Task;
import com.lormetix.adn.thread.MainThread;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Asks the server's /ad for one ad unit's ads; the callback runs on the main thread. HTTP 204 or
 * an empty list is no fill.
 */
public class AdLoaderFactory {
    /**
     * Sent as "ad_unit_id" and stamped onto every LormeTixAd built from the answer.
     */
    public final String adUnitId;

    public AdLoaderFactory(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static AdLoaderFactory create(String adUnitId) {
        return new AdLoaderFactory(adUnitId);
    }

    /**
     * Loads one ad for a listener: the first ad of the answer gets the listener, is cached and
     * handed to kept before the listener hears of it.
     */
    public void loadFor(AdConfig config, LormeTixAdFormat format, LormeTixAdListener listener, Consumer<AdInstance> kept) {
        load(config, format, new LoadCallback() {
            @Override
            public void onLoaded(List list) {
                // Only the first pair is used; load calls onLoaded only when no error was set,
                // which needs a non-empty list, so get(0) always has an element here.
                Pair pair = (Pair) list.get(0);
                AdInstance instance = (AdInstance) pair.second;
                // Set before AdCacheWriter.apply and kept see the instance, so both receive it
                // already tied to this listener.
                instance.adListener = listener;
                AdCacheWriter.apply(instance, null);
                kept.accept(instance);
                listener.onAdLoaded((LormeTixAd) pair.first);
            }

            @Override
            public void onFailed(LoadError error) {
                // Keeps the load error's code and message unchanged in the public error type.
                listener.onAdFailed(error.toAdError());
            }
        });
    }

    public void load(AdConfig config, LormeTixAdFormat format, LoadCallback callback) {
        // The server URL is looked up again on every load rather than stored, so it follows
        // whatever SdkRegistry returns at call time.
        String server = SdkRegistry.getInstance().serverUrl(AppContextHolder.getInstance().getContext());
        // Both checks run before any JSON is built; the failure is posted rather than thrown, so
        // the caller always hears back asynchronously.
        if (!LormeTixAdSdk.getInstance().isStarted() || server == null) {
            MainThread.post(() -> callback.onFailed(new LoadError(LormeTixAdError.CODE_NOT_INITIALIZED, "SDK not initialized")));
            return;
        }
        JSONObject body;
        try {
            // A null config starts from an empty object; the fixed keys are put afterwards, so
            // they overwrite any same-named keys that config.toJson produced.
            body = config == null ? new JSONObject() : config.toJson();
            body.put("app_id", LormeTixAdSdk.getInstance().getAppId());
            body.put("ad_unit_id", adUnitId);
            body.put("format", format.key);
            // putOpt skips null values, so a privacy setting that was never given is left out of
            // the body instead of being sent as null.
            body.putOpt("age_restricted", LormeTixPrivacyConfiguration.isAgeRestrictedUser());
            body.putOpt("user_consent", LormeTixPrivacyConfiguration.getUserConsent());
            body.putOpt("do_not_sell", LormeTixPrivacyConfiguration.isDoNotSell());
        } catch (Exception e) {
            // Any failure while building the body, including one thrown by config.toJson, becomes
            // a CODE_SERVER error carrying the exception text.
            MainThread.post(() -> callback.onFailed(new LoadError(LormeTixAdError.CODE_SERVER, e.toString())));
            return;
        }
        // NetworkClient calls back on its worker thread, so everything in onResponse below runs
        // off the main thread until the final post.
        NetworkClient.getInstance().enqueue(new BodyRequest(server + "/ad", Request.Method.POST, body.toString().getBytes(StandardCharsets.UTF_8)),
                Task.Priority.High, new RequestCallback() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        LoadError error = null;
                        List<Pair<LormeTixAd, AdInstance>> ads = new ArrayList<>();
                        if (response.getStatusCode() == 200) {
                            try {
                                // A missing "ads" key gives a null array, the loop runs zero times
                                // and the empty list later becomes no fill.
                                JSONArray array = new JSONObject(response.getBodyString()).optJSONArray("ads");
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    JSONObject json = array.getJSONObject(i);
                                    // An entry without "ad_id" gets an empty string from optString
                                    // rather than failing.
                                    LormeTixAd ad = new LormeTixAd(adUnitId, json.optString("ad_id"), format);
                                    ads.add(new Pair<>(ad, new AdInstance(ad, json)));
                                }
                            } catch (Exception e) {
                                // Pairs added before the bad entry stay in the list but are never
                                // delivered, because a set error always wins below.
                                error = new LoadError(LormeTixAdError.CODE_SERVER, "Bad ad response: " + e.getMessage());
                            }
                        } else if (response.getStatusCode() != 204) {
                            error = new LoadError(LormeTixAdError.CODE_SERVER, "HTTP " + response.getStatusCode());
                        }
                        if (error == null && ads.isEmpty()) {
                            error = new LoadError(LormeTixAdError.CODE_NO_FILL, "No fill");
                        }
                        // The effectively final copy is needed because error is reassigned above
                        // and the lambda can only capture a final value.
                        LoadError failure = error;
                        MainThread.post(() -> {
                            if (failure != null) {
                                callback.onFailed(failure);
                            } else {
                                callback.onLoaded(ads);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Request request, int errorCode, Exception e) {
                        // A transport failure becomes CODE_NETWORK with the exception's text;
                        // String.valueOf also copes with a null exception.
                        MainThread.post(() -> callback.onFailed(new LoadError(LormeTixAdError.CODE_NETWORK, String.valueOf(e))));
                    }
                });
    }
}
