/*
 * Robolectric tests of three static calls on o, each judged by what it leaves behind. o.A is fed
 * repeated "em" values and checked through the comma-joined hashes in w.e and SharedPreferences.
 * o.t builds PrivacySettings per DataProtection. o.i prepares native assets fetched from a local
 * HttpServer. setUp empties w.e and clears w.c so no test sees another's data.
 */
package com.facebook.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.internal.u0;
import com.moloco.sdk.internal.publisher.nativead.model.a;
import com.moloco.sdk.internal.publisher.nativead.model.b;
import com.moloco.sdk.internal.publisher.nativead.model.c;
import com.moloco.sdk.internal.publisher.nativead.model.j;
import com.moloco.sdk.internal.publisher.nativead.model.n;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f;
import com.sun.net.httpserver.HttpServer;
import com.facebook.y;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.velsavio.madsandroidsdk.privacy.DataProtection;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class oTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        y.applicationContext = context;
        w.e.clear();
        w.c.set(false);
    }

    /**
     * o.A takes a map of key to value; only "em" is set here.
     */
    private static void addEmail(String value) {
        HashMap<String, String> data = new HashMap<>();
        data.put("em", value);
        o.A(data);
    }

    /**
     * Queues a countDown on y.c() and waits at most 5 s, relying on earlier queued writes running
     * first on that executor.
     */
    private static void waitForWrites() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        y.c().execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void userDataKeepsTheLastFiveHashesOfAKeyAndStoresThem() throws Exception {
        // The inputs carry spaces and capitals, while the expected hashes use trimmed lowercase
        // text, so values are normalised before hashing. Six adds leave users 2 to 6: the oldest
        // drops once five are held, and the rest stay joined in insertion order.
        for (int i = 1; i <= 6; i++) {
            addEmail("  User" + i + "@Example.com ");
        }
        StringBuilder expected = new StringBuilder();
        for (int i = 2; i <= 6; i++) {
            expected.append(i > 2 ? "," : "").append(u0.V("user" + i + "@example.com"));
        }
        assertEquals(expected.toString(), w.e.get("em"));

        // A hash already kept ends the call: nothing changes.
        addEmail("user4@example.com");
        assertEquals(expected.toString(), w.e.get("em"));

        waitForWrites();
        String stored = context.getSharedPreferences(w.PREFERENCES, Context.MODE_PRIVATE)
                .getString(w.INTERNAL_USER_DATA_KEY, null);
        assertEquals(expected.toString(), new org.json.JSONObject(stored).getString("em"));
    }

    @Test
    public void privacySettingsCarryOnlyTheFlagOfTheirProtection() throws Exception {
        // Each protection sets only its own flag: GDPR fills isUserConsent, DoNotSell fills
        // isDoNotSell, and the rest stay null.
        MolocoPrivacy.PrivacySettings gdpr = (MolocoPrivacy.PrivacySettings) o.t(DataProtection.GDPR, true);
        assertEquals(Boolean.TRUE, gdpr.isUserConsent);
        assertNull(gdpr.isAgeRestrictedUser);
        assertNull(gdpr.isDoNotSell);

        MolocoPrivacy.PrivacySettings doNotSell = (MolocoPrivacy.PrivacySettings) o.t(DataProtection.DoNotSell, false);
        assertNull(doNotSell.isUserConsent);
        assertEquals(Boolean.FALSE, doNotSell.isDoNotSell);
    }

    /** Five seconds as the raw value of a kotlin.time.Duration (nanoseconds, shifted left by one). */
    private static final long FIVE_SECONDS = 10_000_000_000L;

    /**
     * Runs o.i to completion on the test thread with a five-second limit and returns whatever
     * wrapper it gives back.
     */
    private static Object prepare(Context context, List<com.moloco.sdk.internal.publisher.nativead.model.e> assets) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> o.i(context, assets, FIVE_SECONDS, completion));
    }

    @Test
    public void nativeAssetsArePreparedByKindAndOnlyANeededOneFailsTheAd() throws Exception {
        // Port 0 picks a free loopback port. Only /image.png is served, so other paths get the
        // server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] image = {1, 2, 3, 4};
        server.createContext("/image.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            o.e(context);
            // Its flag is false and its URL gets a 404.
            b missing = new b(4, false, base + "/missing.png");
            n prepared = (n) ((com.moloco.sdk.internal.y) prepare(context, Arrays.asList(
                    new a(1, true, "Title"), new b(2, true, base + "/image.png"), new c(3, false, "Sponsor"), missing))).a;
            // Each kind lands in its own collection: a in prepared.a, c in prepared.c, and the
            // image under its id 2 in prepared.b.
            assertEquals(1, prepared.a.size());
            assertEquals(1, prepared.c.size());
            File fetched = new File(((j) prepared.b.get(2)).b.getPath());
            // The image was written to a file whose bytes match those served.
            assertTrue(Arrays.equals(image, java.nio.file.Files.readAllBytes(fetched.toPath())));
            // The failed asset whose flag is false is reported with its error in prepared.e, while
            // the ad still prepares.
            assertEquals(1, prepared.e.size());
            assertEquals(missing, prepared.e.get(0).getFirst());
            assertEquals(f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR, prepared.e.get(0).getSecond());

            // A needed asset that fails ends the preparation with its error.
            Object failed = prepare(context, Arrays.asList(new a(1, true, "Title"), new b(2, true, base + "/missing.png")));
            assertEquals(f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR,
                    ((com.moloco.sdk.internal.publisher.nativead.parser.a) ((com.moloco.sdk.internal.x) failed).a).a);
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
