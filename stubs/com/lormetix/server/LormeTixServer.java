// Stand-in for the LormeTix ad network's servers (start, ads, reports, events), which are not
// rebuilt here. It listens on 127.0.0.1; the app manifest's com.lormetix.adn.SERVER_URL points at it
// (tests point the SDK at the address start() answers).
package com.lormetix.server;

import static com.velsavio.standin.LocalServer.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.standin.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POST /start answers the settings for a non-empty app_id (403 otherwise); POST /ad fills every
 * ad unit with one ad, except units whose id starts with "nofill" (204); POST /report and
 * /events keep what they get. Every request is kept, in order, as "path body".
 */
public final class LormeTixServer {
    public static final int PORT = 18408;
    private static final String RUNNING = "com.lormetix.server.running";
    private static int lastPort = -1;

    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    private static final AtomicInteger adCount = new AtomicInteger();
    private static volatile JSONObject config = new JSONObject();
    private static volatile int refreshSeconds;
    private static volatile int reportStatus = 200;
    private static volatile JSONArray animations = new JSONArray();

    private LormeTixServer() {
    }

    /**
     * Listens on 127.0.0.1: on the port it had before, else on {@value #PORT} (the manifest's
     * setting), else, when another process holds that, on a free port. A server left by an
     * earlier class loader of this process (kept in the system properties) is stopped first.
     * Returns the address to point the SDK at.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = LocalServer.listen(RUNNING, LormeTixServer::handle, null, lastPort, PORT, 0);
            lastPort = server.getAddress().getPort();
        }
        return base();
    }

    private static String base() {
        return LocalServer.url(lastPort);
    }

    public static synchronized void stop() {
        if (server != null) {
            LocalServer.stop(server, RUNNING);
            server = null;
        }
    }

    /** The settings that /start hands out. */
    public static void setConfig(JSONObject settings) {
        config = settings;
    }

    /** Seconds until a banner reloads; 0 for none. */
    public static void setRefreshSeconds(int seconds) {
        refreshSeconds = seconds;
    }

    /** The key frames that every ad carries. */
    public static void setAnimations(JSONArray keyFrames) {
        animations = keyFrames;
    }

    /** The HTTP status /report answers. */
    public static void setReportStatus(int status) {
        reportStatus = status;
    }

    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (requests) {
            requests.add(path + " " + body);
        }
        try {
            JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            switch (path) {
                case "/start":
                    if (in.optString("app_id").isEmpty()) {
                        send(exchange, 403, "{\"error\":\"unknown app\"}");
                    } else {
                        send(exchange, 200, new JSONObject().put("config", config)
                                .put("server_time", System.currentTimeMillis()).put("events", true).toString());
                    }
                    return;
                case "/ad":
                    String unit = in.optString("ad_unit_id");
                    if (unit.startsWith("nofill")) {
                        send(exchange, 204, null);
                        return;
                    }
                    int n = adCount.incrementAndGet();
                    String base = base();
                    JSONObject ad = new JSONObject()
                            .put("ad_id", unit + "-" + n)
                            .put("title", "Ad " + n)
                            .put("body", "An ad for " + unit)
                            .put("cta", "Open")
                            .put("icon_url", base + "/icon.png")
                            .put("click_url", base + "/click/" + n)
                            .put("refresh", refreshSeconds)
                            .put("reward_type", "coins")
                            .put("reward_amount", 10)
                            .put("animations", animations);
                    send(exchange, 200, new JSONObject().put("ads", new JSONArray().put(ad)).toString());
                    return;
                case "/report":
                    send(exchange, reportStatus, "{}");
                    return;
                case "/events":
                    send(exchange, 200, "{}");
                    return;
                default:
                    send(exchange, 404, "{}");
            }
        } catch (Exception e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }
}
