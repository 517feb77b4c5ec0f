/*
 * Checks the template ad loader. A template id leads to a request for /templates/<id>.html on the
 * base URL given to the renderer. A successful body is stored by the renderer under its container
 * type, and the LoadCallback hears the outcome once. isLoaded turns true only on success. The
 * local server answers with a small div holding the path, but sleeps two seconds for the video
 * container and returns 500 for the static container. Loading runs on the IO dispatcher, so the
 * test thread waits for each callback on the heard queue.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ContainerType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Templates come from a template server stand-in on this machine. */
public class TemplateAdLoaderTest {
    private HttpServer server;
    private String base;
    /**
     * Callback outcomes in arrival order. A capacity of 4 is more than any test produces, and poll
     * with a timeout lets the test thread wait for the IO threads.
     */
    private final BlockingQueue<String> heard = new ArrayBlockingQueue<>(4);
    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onLoadSuccess() {
            heard.add("loaded");
        }

        @Override
        public void onLoadError(boolean timeout) {
            // The timeout flag separates a load that ran out of time from any other failure.
            heard.add(timeout ? "timeout" : "error");
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        // A thread pool lets the two-second answer sleep without holding up requests that arrive
        // after it.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/templates/videoContainer.html")) {
            try {
                // Two seconds is far beyond the 200 ms limit used for this template below.
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
        }
        if (path.equals("/templates/staticContainer.html")) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        // The body names the requested path, so the test can see which file reached the renderer.
        byte[] body = ("<div>" + path + "</div>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private TemplateAdLoader loader(String templateId, TemplateRenderer renderer) {
        // Each loader gets its own scope on the IO dispatcher. The cast matches the type the
        // constructor takes.
        return new TemplateAdLoader(templateId, (ContextScope) CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), renderer);
    }

    @Test
    public void aTemplateIsRenderedThenTheLoaderIsLoaded() throws Exception {
        TemplateRenderer renderer = new TemplateRenderer(base);
        TemplateAdLoader loader = loader("mraidContainer", renderer);
        // A new loader reports not loaded before load is called.
        assertFalse((Boolean) loader.isLoaded().getValue());

        loader.load(5000, callback);

        assertEquals("loaded", heard.poll(5, TimeUnit.SECONDS));
        assertTrue((Boolean) loader.isLoaded().getValue());
        // The body fetched for mraidContainer is stored under ContainerType.MRAID.
        assertEquals("<div>/templates/mraidContainer.html</div>", renderer.rendered.get(ContainerType.MRAID));
    }

    @Test
    public void aSlowTemplateTimesOutAndUnknownOrFailingOnesAreErrors() throws Exception {
        TemplateRenderer renderer = new TemplateRenderer(base);
        TemplateAdLoader slow = loader("videoContainer", renderer);
        // A 200 ms limit against a two-second answer gives a timeout, and the loader stays not
        // loaded.
        slow.load(200, callback);
        assertEquals("timeout", heard.poll(5, TimeUnit.SECONDS));
        assertFalse((Boolean) slow.isLoaded().getValue());

        // bannerContainer gets a 200 from the server, yet its load still fails. staticContainer
        // fails on the server's 500. Both end as a plain error, not a timeout.
        loader("bannerContainer", renderer).load(5000, callback);
        assertEquals("error", heard.poll(5, TimeUnit.SECONDS));
        loader("staticContainer", renderer).load(5000, callback);
        assertEquals("error", heard.poll(5, TimeUnit.SECONDS));
    }
}
