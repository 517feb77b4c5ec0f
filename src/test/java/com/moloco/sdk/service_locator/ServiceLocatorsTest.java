/*
 * Checks two service locators. The transport locator hands out one shared PersistentTransport
 * whose queue is kept as files in a folder. The app locator's storage service reads the data
 * volume's stats. The local server refuses as many upcoming requests as busy says, answering 503.
 * It records every other body in taken and answers 204, which lets the first test watch a refused
 * post stay queued and go out on a later send.
 */
package com.moloco.sdk.service_locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.moloco.sdk.internal.utils.StorageSpace;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** The transport's server is a stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorsTest {
    private HttpServer server;
    private String base;
    /**
     * Number of upcoming requests to refuse. Each refusal lowers it by one.
     */
    private int busy;
    private final List<String> taken = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A refused body is not recorded, so taken holds only accepted posts.
            if (busy > 0) {
                busy--;
                exchange.sendResponseHeaders(503, -1);
            } else {
                taken.add(body);
                exchange.sendResponseHeaders(204, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void theTransportKeepsRefusedPostsForTheNextSend() {
        PersistentTransport transport = TransportServiceLocator.getPersistentTransport();
        assertSame(transport, TransportServiceLocator.getPersistentTransport());
        // The shared transport may still hold files from earlier tests in the same process, so its
        // folder is emptied first. listFiles can return null, hence the empty array.
        File[] left = transport.folder.listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }

        transport.enqueue(base + "/events", "{\"n\":1}");
        transport.enqueue(base + "/events", "{\"n\":2}");
        // With one refusal set, the first post tried gets 503 and the other gets 204. sendPending
        // returns 1 and only n=2 is taken, so n=1 was tried first and kept.
        busy = 1;
        assertEquals(1, transport.sendPending());
        assertEquals(List.of("{\"n\":2}"), taken);

        // The queue is on disk, so another transport on the same folder sends what is left.
        assertEquals(1, new PersistentTransport(transport.folder).sendPending());
        assertEquals(List.of("{\"n\":2}", "{\"n\":1}"), taken);
        // Once both posts are accepted, no queue files are left in the folder.
        assertEquals(0, transport.folder.listFiles().length);
    }

    @Test
    public void theAppServicesReadTheDataVolumeAndShareTheCoreRecorder() {
        File data = Environment.getDataDirectory();
        // Registers the data directory as 100 blocks in total, 40 free and 30 available. The
        // service reports 30 and 100 blocks, each multiplied by the shadow's block size, so it
        // reads available rather than free blocks.
        ShadowStatFs.registerStats(data, 100, 40, 30);

        StorageSpace space = AppServiceLocator.getStorageService().getStorageSpace();

        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, space.availableBytes);
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, space.totalBytes);
        // The analytics service's recorder is the very object held as the value of the core
        // locator's coreServices.
        assertSame(CoreServiceLocator.coreServices.getValue(), AppServiceLocator.getAnalyticsService().recorder);
    }
}
