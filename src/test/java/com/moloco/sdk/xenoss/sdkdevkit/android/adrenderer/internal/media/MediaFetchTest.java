/*
 * Checks MediaFetchCoroutine, whose constructors each set up a different job. One fetches a media
 * URL into a file, one reads the children of an Icon element from an XML parser, and one posts a
 * body through a non-persistent transport. The local server records POSTs in posted and answers
 * 204, serves the 30,000-byte video at /ad.mp4, answers /busy.mp4 with 503 and every other GET
 * with 404. Each job runs to its end through runBlocking. A fetch result is either a
 * MediaFetchSuccess holding the file or a MediaFetchFailure constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Xml;

import com.facebook.appevents.o;
import com.facebook.login.i;
import com.moloco.sdk.internal.error.ErrorReporter;
import com.moloco.sdk.internal.http.HttpClient;
import com.moloco.sdk.internal.services.ConnectivityService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentTransport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xmlpull.v1.XmlPullParser;

import unnamed.RequestOptions;

/** The media fetch's three jobs, against an ad server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MediaFetchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] video = new byte[30_000];
    private final List<String> posted = new ArrayList<>();
    private HttpServer server;
    private String base;
    private Context context;
    private final List<String> reported = new ArrayList<>();

    @Before
    public void start() throws Exception {
        for (int k = 0; k < video.length; k++) {
            // Each byte is k*7 cut to a byte, so the content differs from both a zero-filled file
            // and a shifted copy.
            video[k] = (byte) (k * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        context = RuntimeEnvironment.getApplication();
        o.e(context);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST")) {
            posted.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
        } else if (path.equals("/ad.mp4")) {
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
        } else {
            // 503 stands for a server error and 404 for a client error, matching the two failure
            // classes checked below.
            exchange.sendResponseHeaders(path.equals("/busy.mp4") ? 503 : 404, -1);
        }
        exchange.close();
    }

    private Object run(MediaFetchCoroutine fetch) throws InterruptedException {
        // runBlocking drives the job on the test thread and returns the value that invoke
        // completes with.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> fetch.invoke(scope, completion));
    }

    private i downloader() {
        // The reporter lambda appends each reported error name to reported, so a test can tell
        // whether the fetch logged anything.
        return new i(new ConnectivityService(context), (ErrorReporter) (name, metadata) -> reported.add(name), new HttpClient(5000));
    }

    @Test
    public void fetchSavesTheMediaOverAnEarlierFile() throws Exception {
        File target = tmp.newFile("ad.mp4");
        // Three bytes of earlier content. The assertion below shows they are replaced by the
        // video, not kept in front of it.
        Files.write(target.toPath(), new byte[] {1, 2, 3});

        Object result = run(new MediaFetchCoroutine(downloader(), base + "/ad.mp4", target));

        assertSame(target, ((MediaFetchSuccess) result).file);
        assertArrayEquals(video, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void errorStatusesAreFailuresByClass() throws Exception {
        // 404 maps to HTTP_CLIENT_ERROR and 503 to HTTP_SERVER_ERROR. A failed connection to
        // loopback port 1 maps to IO_ERROR. None of the three reach the reporter.
        assertSame(MediaFetchFailure.HTTP_CLIENT_ERROR, run(new MediaFetchCoroutine(downloader(), base + "/gone.mp4", new File(tmp.getRoot(), "a"))));
        assertSame(MediaFetchFailure.HTTP_SERVER_ERROR, run(new MediaFetchCoroutine(downloader(), base + "/busy.mp4", new File(tmp.getRoot(), "b"))));
        assertSame(MediaFetchFailure.IO_ERROR, run(new MediaFetchCoroutine(downloader(), "http://127.0.0.1:1/ad.mp4", new File(tmp.getRoot(), "c"))));
        assertTrue(reported.isEmpty());
    }

    @Test
    public void offlineFetchWaitsForANetworkThenFailsOrTimesOut() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity service see the device as offline.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        File target = new File(tmp.getRoot(), "ad.mp4");

        // With no time limit set by the caller, the fetch gives up by itself and returns
        // NO_NETWORK.
        assertSame(MediaFetchFailure.NO_NETWORK, run(new MediaFetchCoroutine(downloader(), base + "/ad.mp4", target)));

        // The caller's time limit runs out while the fetch still waits: an error is reported.
        MediaFetchCoroutine fetch = new MediaFetchCoroutine(downloader(), base + "/ad.mp4", target);
        try {
            // withTimeout cancels the still-waiting fetch after 300 ms. The exception that escapes
            // is MediaFetchTimeoutException rather than a plain timeout cancellation.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, completion) -> TimeoutKt.withTimeout(300L, (inner, c) -> fetch.invoke(inner, c), completion));
            fail();
        } catch (Exception expected) {
            assertTrue(expected instanceof MediaFetchTimeoutException);
        }
        // Only the timed-out fetch reports anything. The NO_NETWORK run above added nothing to
        // reported.
        assertEquals(Arrays.asList("HTTP_REQUEST_NOT_COMPLETE_TIMEOUT"), reported);
        // Neither offline attempt created the target file.
        assertFalse(target.exists());
    }

    @Test
    public void iconTagsGiveClickThroughAndDirectTrackings() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The input holds a click-through padded with spaces, two direct click trackings, a view
        // tracking, a click tracking nested inside Extra, and one that is only whitespace. Icon
        // also carries its own text and an attribute.
        parser.setInput(new StringReader("<Icon program=\"x\"> text <IconClickThrough> https://ad.example/land </IconClickThrough>"
                + "<IconClickTracking>https://t/1</IconClickTracking><IconViewTracking>https://v</IconViewTracking>"
                + "<Extra><IconClickTracking>https://deep</IconClickTracking></Extra>"
                + "<IconClickTracking> </IconClickTracking><IconClickTracking>https://t/2</IconClickTracking></Icon>"));
        Ref.ObjectRef<String> clickThrough = new Ref.ObjectRef<>();
        ArrayList<String> trackings = new ArrayList<>();

        // Results come back through the ObjectRef and the list passed in, not through the return
        // value.
        run(new MediaFetchCoroutine(parser, clickThrough, trackings));

        assertEquals("https://ad.example/land", clickThrough.element);
        // Only direct IconClickTracking children with text are kept. The one nested under Extra
        // and the blank one are left out, and the click-through's surrounding spaces are trimmed.
        assertEquals(Arrays.asList("https://t/1", "https://t/2"), trackings);
        // The parser is left on Icon's end tag, so a caller reading the surrounding XML carries on
        // after the element.
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
        assertEquals("Icon", parser.getName());
    }

    @Test
    public void nonPersistentRequestPostsOnceWhenTaken() throws Exception {
        NonPersistentTransport transport = new NonPersistentTransport(new HttpClient(5000));

        // A RequestOptions with its default values. The server sees exactly one POST to /events
        // with the body unchanged.
        run(new MediaFetchCoroutine(transport, base + "/events", "{\"e\":1}".getBytes(StandardCharsets.UTF_8), new RequestOptions()));

        assertEquals(Arrays.asList("/events {\"e\":1}"), posted);
    }
}
