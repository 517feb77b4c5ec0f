/*
 * Holds the SDK's process-wide started flag and app id in one eagerly created instance. init
 * stores the application context, resolves the server URL and posts a start request with the app
 * id and SDK version. Only on a 200 JSON answer does it apply remote config, mark the SDK started
 * and then bring up events, lifecycle tracking, click tracking and report retries before posting
 * success. AdLoaderFactory.load reads isStarted and getAppId, so no load can succeed until this
 * has completed. uploadInformation sends independently of the started flag and only needs a server
 * URL.
 */
package com.lormetix.adn.managers;

import android.content.Context;

import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.app.AppContextHolder;
import com.lormetix.adn.click.AdClickTracker;
import com.lormetix.adn.config.RemoteConfig;
import com.lormetix.adn.config.SdkRegistry;
import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.http.Request;
import com.lormetix.adn.http.Response;
import com.lormetix.adn.lifecycle.AppLifecycle;
import com.lormetix.adn.network.NetworkClient;
import com.lormetix.adn.network.RequestCallback;
import com.lormetix.adn.report.ReportRetryQueue;
import com.lormetix.adn.request.BodyRequest;
import com.lormetix.adn.task.Task;
import com.lormetix.adn.thread.MainThread;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Starts the SDK: asks the server's /start with the app id, takes the settings it answers, turns
 * events on (or off when the server says "events": false), resends reports kept from before and
 * starts tracking clicks. The listener hears on the main thread.
 */
public final class LormeTixAdSdk {
    private static final String SDK_VERSION = "2.4.1";
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final LormeTixAdSdk INSTANCE = new LormeTixAdSdk();

    /**
     * Volatile because it is written on the network worker in onResponse and read from whatever
     * thread calls AdLoaderFactory.load.
     */
    private volatile boolean started;
    /**
     * Written before started, so a thread that sees started as true also sees this value through
     * the volatile ordering.
     */
    private volatile String appId;

    public static LormeTixAdSdk getInstance() {
        return INSTANCE;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public boolean isStarted() {
        return started;
    }

    public String getAppId() {
        return appId;
    }

    public void init(LormeTixAdSdkInitConfig config, OnStartListener listener) {
        Context context = config.getContext();
        // The context is stored before the server lookup and stays stored even when start fails
        // below.
        AppContextHolder.getInstance().setContext(context);
        String server = SdkRegistry.getInstance().serverUrl(context);
        // With no server, nothing is sent and started stays false, so later loads fail with
        // CODE_NOT_INITIALIZED.
        if (server == null) {
            MainThread.post(() -> listener.onStartFailed(new LormeTixAdError(LormeTixAdError.CODE_NOT_INITIALIZED, "No server configured")));
            return;
        }
        JSONObject body = new JSONObject();
        // Any exception here is ignored, so the request still goes out with whatever keys were
        // put.
        try {
            body.put("app_id", config.getAppId());
            body.put("sdk_version", SDK_VERSION);
        } catch (Exception ignored) {
        }
        NetworkClient.getInstance().enqueue(new BodyRequest(server + "/start", Request.Method.POST, body.toString().getBytes(StandardCharsets.UTF_8)),
                Task.Priority.High, new RequestCallback() {
                    @Override
                    public void onResponse(Request request, Response response) {
                        // Every status other than 200, 204 included, refuses the start and leaves
                        // the SDK not started.
                        if (response.getStatusCode() != 200) {
                            fail(new LormeTixAdError(LormeTixAdError.CODE_SERVER, "Start refused: HTTP " + response.getStatusCode()));
                            return;
                        }
                        JSONObject answer;
                        try {
                            answer = new JSONObject(response.getBodyString());
                        } catch (Exception e) {
                            fail(new LormeTixAdError(LormeTixAdError.CODE_SERVER, "Bad start answer"));
                            return;
                        }
                        // A missing "config" passes null and a missing "server_time" passes 0, the
                        // optLong default.
                        RemoteConfig.getInstance().update(answer.optJSONObject("config"), answer.optLong("server_time"));
                        appId = config.getAppId();
                        // Set only after config and app id are in place, so a load that sees the
                        // flag also finds both.
                        started = true;
                        EventDispatcher.setReady(answer.optBoolean("events", true));
                        AppLifecycle.getInstance().attach(context);
                        AdClickTracker.register();
                        // These steps run on the network worker thread; only the listener call
                        // below is moved to the main thread.
                        ReportRetryQueue.getInstance().retryPending();
                        MainThread.post(listener::onStartComplete);
                    }

                    @Override
                    public void onFailure(Request request, int errorCode, Exception e) {
                        fail(new LormeTixAdError(LormeTixAdError.CODE_NETWORK, "Start failed: " + e));
                    }

                    // Routes every failure path through one post, so the listener always hears on
                    // the main thread.
                    private void fail(LormeTixAdError error) {
                        MainThread.post(() -> listener.onStartFailed(error));
                    }
                });
    }

    /** The posted start step: starts the SDK with the config, the listener handed first. */
    public void a(OnStartListener listener, LormeTixAdSdkInitConfig config) {
        init(config, listener);
    }

    /**
     * Sends a record a mediation hands in (the ads SDK's AMS report: event, trace, ad unit,
     * network, revenue) to the server's /report; before the SDK knows its server, nothing is sent.
     */
    public void uploadInformation(Map<String, Object> information) {
        // Reads the context stored by init; this method does not check whether start succeeded.
        String server = SdkRegistry.getInstance().serverUrl(AppContextHolder.getInstance().getContext());
        if (server == null) {
            return;
        }
        // The whole map becomes one JSON object, encoded as UTF-8.
        byte[] body = new JSONObject(information).toString().getBytes(StandardCharsets.UTF_8);
        NetworkClient.getInstance().enqueue(new BodyRequest(server + "/report", Request.Method.POST, body),
                Task.Priority.Normal, new RequestCallback() {
                    // Both outcomes are dropped here, so a report that fails is neither retried by
                    // this method nor reported to anyone.
                    @Override
                    public void onResponse(Request request, Response response) {
                    }

                    @Override
                    public void onFailure(Request request, int errorCode, Exception e) {
                    }
                });
    }
}
