/*
 * Loads native ads through NativeAdLoader from bid-response JSON whose image assets point at a
 * local HTTP server, and records each publisher callback as a string. The server echoes the
 * request path as the body, answers 404 for /missing.png and delays /slow.png by 2 s. Tests can
 * therefore check the contents of downloaded files, a failed download and a fetch timeout. Each
 * load runs to completion inside runBlocking, so its callbacks are already in heard when load
 * returns.
 */
package com.moloco.sdk.internal.publisher.nativead;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.internal.publisher.InternalAdLoadListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MediaDownloader;

/** The ad's media come from an ad server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    /**
     * Its root is given to every loader, and JUnit removes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /**
     * Callbacks in arrival order, one string per call.
     */
    private final List<String> heard = new ArrayList<>();
    private final InternalAdLoadListener publisher = new InternalAdLoadListener() {
        @Override
        public void onAdLoadSuccess(MolocoAd molocoAd, long timestampMs, ResponseExt responseExt) {
            heard.add("loaded " + molocoAd);
        }

        @Override
        public void onAdLoadSuccess(MolocoAd molocoAd) {
            heard.add("loaded without time " + molocoAd);
        }

        @Override
        public void onAdLoadFailed(MolocoAdError molocoAdError) {
            heard.add("failed " + molocoAdError);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        // A cached pool lets the slow handler sleep without holding up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        // /slow.png sleeps 2 s, far longer than the 300 ms fetch timeout used below, and then
        // still answers 200.
        if (path.equals("/slow.png")) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
        }
        if (path.equals("/missing.png")) {
            // A length of -1 sends headers only, with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // The body is the path's bytes, so /a.png downloads as the 6 bytes of "/a.png".
        byte[] body = path.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Builds one seat bid holding one bid priced 1.5 with creative cr-1. adm is itself a JSON
     * string, so its quotes are escaped a second time. Each image becomes an img asset with an
     * absolute URL on the local server, the assets are joined by commas, and a title asset comes
     * last.
     */
    private String bidResponse(String... images) {
        StringBuilder assets = new StringBuilder();
        for (String image : images) {
            assets.append(assets.length() == 0 ? "" : ",").append("{\\\"img\\\":{\\\"url\\\":\\\"").append(base).append(image).append("\\\"}}");
        }
        return "{\"seatbid\":[{\"bid\":[{\"price\":1.5,\"crid\":\"cr-1\",\"nurl\":\"" + base + "/win?p=${AUCTION_PRICE}\","
                + "\"adm\":\"{\\\"native\\\":{\\\"assets\\\":[" + assets + ",{\\\"title\\\":{\\\"text\\\":\\\"Play\\\"}}]}}\"}]}]}";
    }

    /**
     * The downloader settings are the same in every test; only the fetch timeout changes.
     */
    private NativeAdLoader loader(long fetchTimeoutMs) {
        return new NativeAdLoader("native-1", publisher, new MediaDownloader(new MediaConfig(4096, true, 2.0)),
                tmp.getRoot(), fetchTimeoutMs, Dispatchers.getDefault());
    }

    private void load(NativeAdLoader loader, String response) throws Exception {
        // Waits for the suspending loadAd inside a blocking coroutine, passing the current time as
        // the load timestamp.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NativeAdLoader.loadAd(
                loader, response, System.currentTimeMillis(), (kotlin.coroutines.Continuation) c));
    }

    @Test
    public void theFirstBidsImagesAreDownloadedThenThePublisherHearsOfTheAd() throws Exception {
        NativeAdLoader loader = loader(5000);
        load(loader, bidResponse("/a.png", "/b.png"));

        // One timed success call, with the revenue taken from the price and the creative id from
        // crid.
        assertEquals(List.of("loaded MolocoAd(adUnitId=native-1, revenue=1.5, creativeId=cr-1)"), heard);
        // media holds one file per image, in asset order.
        assertEquals(2, loader.media.size());
        assertArrayEquals("/a.png".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(loader.media.get(0).toPath()));
        assertArrayEquals("/b.png".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(loader.media.get(1).toPath()));
    }

    @Test
    public void noBidAMissingImageAndASlowOneFailTheLoad() throws Exception {
        // An empty seatbid list downloads nothing, and the failure names the ad unit.
        load(loader(5000), "{\"seatbid\":[]}");
        // The 404 on the second image fails the whole load even though the first image downloads.
        load(loader(5000), bidResponse("/a.png", "/missing.png"));
        // A 300 ms timeout against a 2 s delay makes the fetch time out.
        load(loader(300), bidResponse("/slow.png"));

        // Three loads give three failure entries and no success.
        assertEquals(3, heard.size());
        assertEquals("failed MolocoAdError(adUnitId=native-1, description=No bid for ad unit native-1)", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).contains("status: 404"));
        assertTrue(heard.get(2), heard.get(2).contains("Timed out"));
    }
}
