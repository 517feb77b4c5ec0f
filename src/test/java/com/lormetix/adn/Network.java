/*
 * Test helper that points the SDK's registry at a freshly started LormeTixServer, pushes the
 * shared SETTINGS to it, and starts the SDK once per process, blocking on the start listener.
 * Later calls still repoint the URL and resend the settings, but they skip the init once isStarted
 * is true. The request helpers read the server's recorded request lines, each of which begins with
 * its path followed by a space.
 */
package com.lormetix.adn;

import android.content.Context;

import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.managers.LormeTixAdSdk;
import com.lormetix.adn.managers.LormeTixAdSdkInitConfig;
import com.lormetix.adn.managers.OnStartListener;
import com.lormetix.adn.tracking.EventSink;
import com.lormetix.server.LormeTixServer;
import com.vallania.sdk.Await;

import org.json.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the network's server stand-in and the SDK against it, with the settings tests rely on. */
public final class Network {
    /** Reports of types 1 and 2 on, three resends a pass, event ids 12 and 34 blocked. */
    public static final String SETTINGS = "{\"odcere\":1,\"odccre\":1,\"odcsrmc\":3,\"evtbk\":\"12,,34,x,56\"}";

    public static void start(Context context) throws Exception {
        com.lormetix.adn.config.SdkRegistry.getInstance().setServerUrl(LormeTixServer.start());
        LormeTixServer.setConfig(new JSONObject(SETTINGS));
        if (LormeTixAdSdk.getInstance().isStarted()) {
            return;
        }
        // One-slot array so the anonymous listener can write the outcome; it stays null until
        // either callback runs, and that null is what the wait below polls.
        String[] result = new String[1];
        LormeTixAdSdk.getInstance().init(new LormeTixAdSdkInitConfig.Builder().setContext(context).setAppId("lt-game").build(), new OnStartListener() {
            @Override public void onStartComplete() { result[0] = "ok"; }
            @Override public void onStartFailed(LormeTixAdError error) { result[0] = error.getErrorMsg(); }
        });
        // Waits up to 5000 ms; if neither callback arrives, result[0] is still null and the check
        // below throws an AssertionError with a null message.
        Await.until(() -> result[0] != null, 5000);
        if (!"ok".equals(result[0])) {
            throw new AssertionError(result[0]);
        }
    }

    /** Sends the events that wait and returns the bodies that /events got. */
    public static String sentEvents() {
        // Pushes queued events out, then sleeps 200 ms so the send can reach the server before its
        // log is read; an interrupt just shortens the wait.
        EventSink.flush();
        try {
            Thread.sleep(200);
        } catch (InterruptedException ignored) {
        }
        return requests("/events");
    }

    public static String requests(String path) {
        // Matching on the path plus a space keeps "/ad" from also picking up a line for "/adx";
        // with no match the result is an empty string.
        return LormeTixServer.requests().stream().filter(r -> r.startsWith(path + " ")).collect(Collectors.joining("\n"));
    }

    public static List<String> all() {
        return LormeTixServer.requests();
    }
}
