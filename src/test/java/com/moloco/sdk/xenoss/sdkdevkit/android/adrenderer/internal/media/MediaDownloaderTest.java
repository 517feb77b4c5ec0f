/*
 * Checks the media downloader. download writes the whole file from the server, prefetch writes
 * only the first chunk and asks for it as a byte range, and a file that already holds a chunk is
 * not fetched again. The local server always answers with the full 20,000-byte video, or with 404
 * for /missing.mp4. It logs each request's Range header so the tests can see what was asked for.
 * The downloader's suspending methods are called through their static forms with a hand-made
 * continuation, and await turns each call into a plain blocking one.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.Continuation2;
import unnamed.DownloadSource;
import unnamed.MediaDownloader;
import unnamed.MediaSource;

/** Media is fetched from an ad server stand-in on this machine. */
public class MediaDownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled with byte i at index i, wrapping every 256, so any cut or shift in the saved file
     * changes its contents.
     */
    private final byte[] video = new byte[20_000];
    /**
     * Range header of each request, or null when none was sent.
     */
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        ranges.add(exchange.getRequestHeaders().getFirst("Range"));
        // Only this path fails, with 404 and no body, which drives the client error case.
        if (exchange.getRequestURI().getPath().equals("/missing.mp4")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Ranges are logged but not honoured here: the whole video is always sent. The 4096-byte
        // prefetched file checked below is therefore cut to size by the downloader, not by the
        // server.
        exchange.sendResponseHeaders(200, video.length);
        exchange.getResponseBody().write(video);
        exchange.close();
    }

    /** The suspending call as a caller makes it; waits for its result when it suspends. */
    private static Object await(java.util.function.Function<Continuation2, Object> call) throws Exception {
        // Completed from resumeWith, on whichever thread finishes the suspended work.
        CompletableFuture<Object> done = new CompletableFuture<>();
        // Outermost continuation. A Result.Failure passed to resumeWith fails the future with its
        // exception; any other value completes the future.
        Continuation2 top = new Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) {
                    done.completeExceptionally(((Result.Failure) result).exception);
                } else {
                    done.complete(result);
                }
            }
        };
        Object result = call.apply(top);
        // A call that finishes without suspending returns its value directly and never resumes
        // top, so done would never complete. Only the COROUTINE_SUSPENDED marker means there is
        // something to wait for.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        try {
            // Ten seconds bounds a hung download. An ExecutionException is unwrapped so the caller
            // sees the downloader's own exception, such as the UncheckedIOException below.
            return done.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void downloadFetchesTheWholeFileAndPrefetchOnlyTheFirstChunk() throws Exception {
        // The first MediaConfig argument is the chunk size, as the 4096-byte prefetch and the
        // bytes=0-4095 range below show. The other two arguments are not exercised here.
        MediaDownloader downloader = new MediaDownloader(new MediaConfig(4096, true, 2.0));
        File whole = new File(tmp.getRoot(), "cache/whole.mp4");
        File ahead = new File(tmp.getRoot(), "cache/ahead.mp4");

        assertSame(whole, await(c -> MediaDownloader.download(downloader, new DownloadSource(base + "/a.mp4"), whole, c)));
        assertSame(ahead, await(c -> MediaDownloader.prefetch(downloader, new MediaSource(base + "/a.mp4"), ahead, c)));

        assertArrayEquals(video, Files.readAllBytes(whole.toPath()));
        assertArrayEquals(Arrays.copyOf(video, 4096), Files.readAllBytes(ahead.toPath()));
        // download sent no Range header, while prefetch asked for bytes 0 to 4095. Both ends are
        // inclusive, so that is the first 4096-byte chunk.
        assertEquals(Arrays.asList(null, "bytes=0-4095"), ranges);
    }

    @Test
    public void aFileThatHoldsAChunkIsNotPrefetchedAgain() throws Exception {
        MediaDownloader downloader = new MediaDownloader(new MediaConfig(100, true, 2.0));
        File ahead = tmp.newFile("ahead.mp4");
        // The file already holds 100 bytes, equal to the chunk size of 100, so prefetch returns it
        // without making any request.
        Files.write(ahead.toPath(), new byte[100]);

        assertSame(ahead, await(c -> MediaDownloader.prefetch(downloader, new MediaSource(base + "/a.mp4"), ahead, c)));
        assertTrue(ranges.isEmpty());
    }

    @Test
    public void aClientErrorFailsTheDownloadAndWritesNoFile() throws Exception {
        MediaDownloader downloader = new MediaDownloader(new MediaConfig(4096, true, 2.0));
        File file = new File(tmp.getRoot(), "missing.mp4");
        try {
            await(c -> MediaDownloader.download(downloader, new DownloadSource(base + "/missing.mp4"), file, c));
            throw new AssertionError("no failure");
        } catch (UncheckedIOException expected) {
            // The wrapped IOException carries the HTTP status in its message.
            assertTrue(expected.getCause().getMessage().contains("status: 404"));
        }
        // The failed download leaves no partial file at the target path.
        assertFalse(file.exists());
    }
}
