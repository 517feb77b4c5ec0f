// Stand-in for the ads SDK maker's servers (the LiveOps config, the Datadog event intake and the
// network deletion API), which are not rebuilt here. It listens on 127.0.0.1; the app manifest's
// com.velsavio.madsandroidsdk.CONFIG_URL, EVENTS_URL and DELETION_URL point the SDK at it.
package com.velsavio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * POST /config answers the config that setConfig gave (status 200), or the status that
 * setConfigStatus gave with an empty body, after the delay that setConfigDelay gave; POST /events and /history keep what they get and answer
 * 200, or for /history the status that setHistoryStatus gave with an error body. Every request is
 * kept, in order, as "path body".
 */
public final class MAdsServer {
    public static final int PORT = 18410;
    private static final String RUNNING = "com.velsavio.standin.running";

    /** A config whose one mediation is AdMob, with two interstitial units and a post-bid unit. */
    public static final String ADMOB_CONFIG = "{\"mAdsKey\":\"game-key\",\"name\":\"default\","
            + "\"mediations\":{\"standardMediations\":[{\"mediationInfo\":{\"name\":\"admob\",\"key\":\"admob-key\"},"
            + "\"adUnitsPerFormat\":{\"interstitial\":{\"standardAdUnits\":[{\"adUnitId\":\"int-1\",\"retryLimit\":2},"
            + "{\"adUnitId\":\"int-2\",\"loadTimeout\":2.5}],\"postBidAdUnit\":{\"adUnitId\":\"int-pb\","
            + "\"priceFloorPercentages\":[50.0,25.0]}},\"banner\":{\"standardAdUnits\":[{\"adUnitId\":\"ban-1\"}]}}}]},"
            + "\"sdkSettings\":{\"dataDogSampleRate\":100,\"dataDeletion\":true,\"liveOpsConnectionTimeout\":3.0}}";

    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    private static volatile String config = ADMOB_CONFIG;
    private static volatile int configStatus = 200;
    private static volatile int historyStatus = 200;
    private static volatile long configDelayMs;

    private MAdsServer() {
    }

    /** Listens on 127.0.0.1:{@value #PORT} (the manifest's setting); returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            try {
                server = LocalServer.listen(RUNNING, MAdsServer::handle, Executors.newCachedThreadPool(), PORT);
            } catch (BindException e) {
                throw new IOException("port " + PORT + " is in use", e);
            }
        }
        return LocalServer.url(PORT);
    }

    public static synchronized void stop() {
        if (server != null) {
            LocalServer.stop(server, RUNNING);
            server = null;
        }
        config = ADMOB_CONFIG;
        configStatus = 200;
        historyStatus = 200;
        configDelayMs = 0;
        clearRequests();
    }

    public static void setConfig(String json) {
        config = json;
        configStatus = 200;
    }

    public static void setConfigStatus(int status) {
        configStatus = status;
    }

    /** Makes /config answer only after the given time (a slow server). */
    public static void setConfigDelay(long ms) {
        configDelayMs = ms;
    }

    public static void setHistoryStatus(int status) {
        historyStatus = status;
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
        int status = 404;
        String answer = "";
        if (path.equals("/config")) {
            if (configDelayMs > 0) {
                try {
                    Thread.sleep(configDelayMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            status = configStatus;
            answer = status == 200 ? config : "";
        } else if (path.equals("/events")) {
            status = 200;
        } else if (path.equals("/history")) {
            status = historyStatus;
            answer = status == 200 ? "{}" : "{\"error\":\"rejected\",\"details\":\"status " + status + "\"}";
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        LocalServer.send(exchange, status, answer);
    }
}
