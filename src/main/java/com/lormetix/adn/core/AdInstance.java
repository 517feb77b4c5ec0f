/*
 * Wraps one ad response together with its lifecycle state: the shown and impressed flags, its
 * extras and its listener. Views call impression and click; each one sends a local event, posts a
 * report to the server's /report address through NetworkClient, then calls the listener. Validity
 * depends on the shown flag and on an expiry measured in server time.
 */
package com.lormetix.adn.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdListener;
import com.lormetix.adn.app.AppContextHolder;
import com.lormetix.adn.click.AdClickTracker;
import com.lormetix.adn.config.RemoteConfig;
import com.lormetix.adn.config.SdkRegistry;
import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;
import com.lormetix.adn.network.NetworkClient;
import com.lormetix.adn.network.RequestCallback;
import com.lormetix.adn.report.ReportRetryQueue;
import com.lormetix.adn.request.BodyRequest;
import com.lormetix.adn.task.Task;
import com.lormetix.adn.response.AdResponse2;
import com.lormetix.adn.tracking.EventParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A loaded ad while it lives: it reports its impression (once) and clicks to the server, keeps
 * failed reports for a retry (type 1 impressions, type 2 clicks), and tells its listener.
 */
public class AdInstance extends AdResponse2 {
    public final LormeTixAd ad;
    public final Map<String, Object> extras = new HashMap<>();
    /**
     * Set from outside this class; when it is null, impression and click still report but notify
     * nobody.
     */
    public LormeTixAdListener adListener;
    /**
     * Set by the first impression() call and read by RewardedAd before it pays a reward.
     */
    public boolean impressed;
    /**
     * Set when a view shows the ad; it makes isValid false.
     */
    public boolean shown;

    public AdInstance(LormeTixAd ad, JSONObject json) {
        super(json);
        this.ad = ad;
    }

    /**
     * Built fresh on each call from the ad unit, ad id, format key and click address.
     */
    public EventParams eventParams() {
        return new EventParams(ad.adUnitId, adId, ad.format.key, clickUrl);
    }

    /** True until shown, and until the server's expiry time when it gave one. */
    public boolean isValid() {
        // The expiry is compared with server time from RemoteConfig.now, not with the device
        // clock; an expiresAt of 0 or less means no expiry.
        return !shown && (expiresAt <= 0 || RemoteConfig.getInstance().now() < expiresAt);
    }

    public void impression() {
        if (impressed) {
            return;
        }
        // The flag is set before any reporting, so a listener that calls impression again returns
        // early instead of reporting twice.
        impressed = true;
        // The order is the local event, then the server report, then the listener.
        EventDispatcher.report(6000100, eventParams());
        sendReport("impression", 1);
        if (adListener != null) {
            adListener.onAdImpression(ad);
        }
    }

    /** Opens the click address (a deep link when there is one) and tracks the trip away. */
    public void click(Context context) {
        // Clicks are not deduplicated: every call reports again and opens the target again.
        EventParams params = eventParams();
        EventDispatcher.report(6000300, params);
        sendReport("click", 2);
        AdClickTracker.putRecord(params);
        // A deep link wins over the click address; with neither, nothing is opened, but the click
        // is still reported and the listener is still told.
        String target = deepLink != null ? deepLink : clickUrl;
        if (target != null) {
            if (deepLink != null) {
                AdClickTracker.startDeepLink(target);
            } else {
                AdClickTracker.startOpen(target);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (RuntimeException ignored) {
                // no app opens the address
            }
        }
        // The listener hears of the click even when no address was opened.
        if (adListener != null) {
            adListener.onAdClicked(ad);
        }
    }

    public final void sendReport(String kind, int retryType) {
        String server = SdkRegistry.getInstance().serverUrl(AppContextHolder.getInstance().getContext());
        // Without a server address, nothing is sent and nothing is queued for retry.
        if (server == null) {
            return;
        }
        String url = server + "/report";
        // The body is the event params JSON plus a "kind" field that names the report.
        JSONObject body = eventParams().toJson();
        try {
            body.put("kind", kind);
        } catch (JSONException ignored) {
        }
        EventParams params = eventParams();
        NetworkClient.getInstance().enqueue(new BodyRequest(url, Request.Method.POST, body.toString().getBytes(StandardCharsets.UTF_8)),
                Task.Priority.Normal, new RequestCallback() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        // Any status other than 200 counts as a failure, so the same url, type,
                        // params and body go to the retry queue, just as on a transport failure.
                        if (response.getStatusCode() != 200) {
                            ReportRetryQueue.getInstance().addRecord(url, retryType, params, body);
                        }
                    }

                    @Override
                    public void onFailure(Request request, int errorCode, Exception e) {
                        ReportRetryQueue.getInstance().addRecord(url, retryType, params, body);
                    }
                });
    }
}
