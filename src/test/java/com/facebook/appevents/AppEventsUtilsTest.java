/*
 * Runs static helpers of AppEventsUtils under Robolectric, each test checking one helper against
 * fixed inputs. Suspending helpers take a Continuation as their last argument and are driven
 * through the runBlocking helper. Composable helpers are given a ComposerHandle, and the node tree
 * they build is searched with find and value by modifier element name.
 */
package com.facebook.appevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.moloco.sdk.acm.db.f;
import com.moloco.sdk.internal.ortb.model.f0;
import com.moloco.sdk.internal.ortb.model.l0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a1;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b;
import com.velsavio.madsandroidsdk.mediation.Mediation;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function10;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComposerHandle;
import unnamed.LifecycleLocals;
import unnamed.ModifierRoot;
import unnamed.ProvidedLocalValue;
import unnamed.RequestMetadata;
import unnamed.RequestStorage;
import unnamed.UiModifier;
import unnamed.UiNodeSetters;

/**
 * The app-events utilities: the event name check, the events file, access tokens read from JSON,
 * the MRAID error variants, the overlay's renderer model, the metrics events drain, the reentrant
 * lock, the request storage, and the ad views' composables (countdown timer, MRAID screen, end
 * card container).
 */
@RunWith(RobolectricTestRunner.class)
public class AppEventsUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        // Assigned before every test, so each one starts with the Robolectric application in that
        // static field whatever an earlier test left.
        com.facebook.y.applicationContext = context;
    }

    /**
     * Forty characters is the upper bound, and the 41-character name throws. Underscores, spaces,
     * hyphens and digits pass inside a name, but an empty name or one starting with a space or
     * hyphen throws. An accepted name is then in the set the assertions read; a rejected one is
     * not.
     */
    @Test
    public void eventNamesAreUpTo40LegalCharactersAndArePassedOnceChecked() {
        String forty = "a".repeat(40);
        AppEventsUtils.validateIdentifier(forty);
        AppEventsUtils.validateIdentifier("event_1 name-x");
        assertTrue(com.facebook.appevents.f.g.contains("event_1 name-x"));
        assertThrows(FacebookException.class, () -> AppEventsUtils.validateIdentifier(forty + "a"));
        assertThrows(FacebookException.class, () -> AppEventsUtils.validateIdentifier(""));
        assertThrows(FacebookException.class, () -> AppEventsUtils.validateIdentifier(" event"));
        assertThrows(FacebookException.class, () -> AppEventsUtils.validateIdentifier("-event"));
        assertFalse(com.facebook.appevents.f.g.contains("-event"));
    }

    @Test
    public void persistedEventsAreReadBackOnceThenTheFileIsGone() {
        // Even an empty PersistedEvents creates AppEventsLogger.persistedevents in the app's files
        // directory, and reading the store back deletes that file.
        PersistedEvents events = new PersistedEvents();
        AppEventsUtils.saveEventsToDisk(events);
        File file = context.getFileStreamPath("AppEventsLogger.persistedevents");
        assertTrue(file.exists());
        assertNotNull(AppEventsUtils.readAndClearStore());
        assertFalse(file.exists());
        // Nothing persisted: an empty store, not an error.
        assertNotNull(AppEventsUtils.readAndClearStore());
    }

    /**
     * Builds the JSON form createFromJson reads, varying only the format version and the expiry in
     * milliseconds. The data access expiry, graph domain and expired permissions are absent, so
     * the test sees their defaults.
     */
    private JSONObject token(int version, long expiresAt) throws Exception {
        return new JSONObject()
                .put("version", version)
                .put("token", "tok")
                .put("expires_at", expiresAt)
                .put("permissions", new JSONArray(List.of("email")))
                .put("declined_permissions", new JSONArray())
                .put("last_refresh", 1000L)
                .put("source", "WEB_VIEW")
                .put("application_id", "app")
                .put("user_id", "user");
    }

    @Test
    public void accessTokensAreReadFromTheirJsonFormAndActiveUntilTheyExpire() throws Exception {
        // Version 2 gives null while version 1 is parsed; an expiry of 1 ms lies long past, so
        // this token is expired.
        assertNull(AppEventsUtils.createFromJson(token(2, 0L)));
        AccessToken expired = AppEventsUtils.createFromJson(token(1, 1L));
        assertEquals("tok", expired.token);
        assertEquals("user", expired.j_2);
        assertEquals(List.of("email"), expired.permissions);
        assertEquals(Collections.emptyList(), expired.expiredPermissions);
        // The absent data access expiry comes back as the zero date.
        assertEquals(0L, expired.dataAccessExpirationTime.getTime());
        assertNull(expired.graphDomain);
        assertThrows(IllegalArgumentException.class, () -> AppEventsUtils.createFromJson(token(1, 1L).put("source", "NOPE")));

        AppEventsUtils.setCurrentAccessToken(expired);
        assertSame(expired, AppEventsUtils.getCurrentAccessToken());
        assertFalse(AppEventsUtils.isCurrentAccessTokenActive());
        // An expiry a minute ahead makes the current token active, and clearing the token makes
        // the check false again rather than throwing.
        AppEventsUtils.setCurrentAccessToken(AppEventsUtils.createFromJson(token(1, System.currentTimeMillis() + 60_000L)));
        assertTrue(AppEventsUtils.isCurrentAccessTokenActive());
        AppEventsUtils.setCurrentAccessToken(null);
        assertFalse(AppEventsUtils.isCurrentAccessTokenActive());
    }

    @Test
    public void aGameRequestPayloadGivesItsFieldsAndEmptyOnesForWhatItLacks() {
        // A payload without tournament_id still yields that key, with an empty string.
        assertEquals(java.util.Map.of("game_request_id", "r-1", "payload", "gift", "tournament_id", ""),
                AppEventsUtils.parseGameRequestPayload("{\"game_request_id\":\"r-1\",\"payload\":\"gift\"}"));
    }

    @Test
    public void mraidErrorsTakeTheVariantOfTheirAdKind() {
        // Each converter turns a constant of the other ad kind into its own kind's and keeps one
        // already of its kind. One of neither kind, like the internal timeout, passes through
        // unchanged.
        assertEquals(d.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
                AppEventsUtils.toMraidBannerError(d.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR));
        assertEquals(d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
                AppEventsUtils.toMraidBannerError(d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR));
        assertEquals(d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
                AppEventsUtils.toMraidFullscreenError(d.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR));
        assertEquals(d.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
                AppEventsUtils.toMraidFullscreenError(d.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR));
        assertEquals(d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR, AppEventsUtils.toMraidFullscreenError(d.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR));
    }

    @Test
    public void theRendererModelTakesDefaultsForMissingStyleAndControlItems() {
        // Style fields given as null come back filled, the second with the string asserted below
        // and the fourth with 12; the third and fifth pass through.
        f0.Style style = new f0.Style("s", null, "#FF000000", null, 20);
        // A control whose item list is null gives an empty list of values, and one with items
        // gives their strings in order.
        f0.Progress progress = new f0.Progress(1, 2, new l0("c", null));
        f0.Button button = new f0.Button(1, 2, 3, 4, new l0("k", List.of(new l0.Item("x"), new l0.Item("y"))), 6, 7);
        v0 model = AppEventsUtils.toRendererModel(new f0("a", "b", "c", "d", button, progress, style, new f0.Icon("u", 24)));
        assertEquals(new a1("s", "#FFFFFF00", "#FF000000", 12, 20), model.style);
        assertEquals(Collections.emptyList(), model.progress.control.values);
        assertEquals(List.of("x", "y"), model.button.control.values);
        assertEquals("u", model.iconUrl);
        assertEquals(24, model.iconSize);

        // With every optional part null, the model's icon, button and style stay null rather than
        // taking defaults.
        v0 bare = AppEventsUtils.toRendererModel(new f0("a", "b", "c", "d", null, null, null, null));
        assertNull(bare.iconUrl);
        assertNull(bare.button);
        assertNull(bare.style);
    }

    /**
     * Runs a function that takes a Continuation to completion on the test thread; runBlocking
     * returns its result or rethrows its exception, which is how assertThrows sees a failing
     * suspending helper.
     */
    private Object runBlocking(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke((kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void theEventsDrainEmptiesTheTableAndStopsAtAnUnknownEventType() throws Exception {
        // A database with no file, so each run starts empty; the table is created by hand.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY, name TEXT, timestamp INTEGER, eventType TEXT, data INTEGER, tags TEXT)");
        f dao = new f(new unnamed.RoomStore(database));
        assertEquals(Collections.emptyList(), runBlocking(c -> AppEventsUtils.drainEvents(dao, c)));

        database.execSQL("INSERT INTO events VALUES (1, 'load', 5, 'OTHER', NULL, 'a,b')");
        // eventType OTHER is not a known type, so the drain throws.
        assertThrows(IllegalArgumentException.class, () -> runBlocking(c -> AppEventsUtils.drainEvents(dao, c)));
        // An aborted drain deletes nothing.
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(database, "events"));
        database.close();
    }

    @Test
    public void aCoroutineHoldingTheLockPassesItsNestedCallsThrough() throws Exception {
        Mutex mutex = MutexKt.Mutex(false);
        // The inner call runs while the outer one holds the same mutex; finishing with 42 shows it
        // did not wait for the lock, and the mutex is free afterwards.
        Object result = runBlocking(c -> AppEventsUtils.withReentrantLock(mutex,
                inner -> AppEventsUtils.withReentrantLock(mutex, innermost -> 42, inner), c));
        assertEquals(42, result);
        assertFalse(mutex.isLocked());
    }

    @Test
    public void storedRequestsAreWritten() throws Exception {
        RequestStorage storage = new RequestStorage(new File(context.getCacheDir(), "requests"));
        byte[] payload = {1, 2, 3};
        // The write of three bytes with one metadata entry into the cache directory reports true.
        assertEquals(true, runBlocking(c -> AppEventsUtils.runStorageWriteTask(storage, "k", payload,
                new RequestMetadata(java.util.Map.of("h", "v")), "tag", c)));
    }

    @Test
    public void mediationManagersAndUrlsAreNamedAsTheSdkExpects() {
        assertEquals("com.velsavio.madsandroidsdk.mediations.admob.AdMobMediationManager",
                AppEventsUtils.mediationManagerClassName(Mediation.AdMob));
        assertTrue(AppEventsUtils.isValidUrl("https://example.com/a?b=c"));
        // Text before the URL makes the check fail, so the whole string must be the URL.
        assertFalse(AppEventsUtils.isValidUrl("see https://example.com"));
    }

    /**
     * Depth-first search that checks a node before its children and returns the first node whose
     * modifier has an element of that name, or null. A node with no modifier is not matched, but
     * its children are still searched.
     */
    private static UiNodeSetters.Node find(UiNodeSetters.Node node, String name) {
        if (node.modifier != null) {
            for (UiModifier.Element element : node.modifier.elements) {
                if (element.name.equals(name)) return node;
            }
        }
        for (UiNodeSetters.Node child : node.children) {
            UiNodeSetters.Node found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the value at index of the node's first element with that name. The node must have a
     * modifier, and a missing name fails the test with the name as message.
     */
    private static Object value(UiNodeSetters.Node node, String name, int index) {
        for (UiModifier.Element element : node.modifier.elements) {
            if (element.name.equals(name)) return element.values.get(index);
        }
        throw new AssertionError(name);
    }

    @Test
    public void theRewardedTimerShowsTheSecondsLeftAndCountsDownToItsEnd() {
        ComposerHandle composer = new ComposerHandle(context);
        AtomicInteger finished = new AtomicInteger();
        // A running activity is provided as the lifecycle owner local before composing.
        androidx.activity.ComponentActivity host = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        composer.startProviders(new ProvidedLocalValue[] {LifecycleLocals.owner.provides(host)});
        AppEventsUtils.rewardedCountdownTimer(0xFF00000000L, 0xFFFFFFFF00000000L, ModifierRoot.empty, 3f, 40f, () -> {
            finished.incrementAndGet();
            return Unit.INSTANCE;
        }, "[SECONDS_LEFT]s", null, 2, 2, composer, 0);

        UiNodeSetters.Node row = composer.root.children.get(0);
        // The root's first child is the timer's row; its text shows the placeholder replaced by
        // the seconds left, 2 here.
        assertEquals("2s", value(find(row, "text"), "text", 0));
        assertNotNull(find(row, "drawBehind"));
        assertEquals(1, composer.restartScopes.size());
        // The countdown runs on the main looper: after 1 s the finish callback has not run, and
        // after the second second it has run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, finished.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, finished.get());
    }

    @Test
    public void theMraidScreenShowsTheViewAndClosesOnBackOnlyOnceAllowed() {
        List<Object[]> made = new ArrayList<>();
        // Records the web view, the delay and the close flag each composition passes to the close
        // button content, and returns a plain View.
        Function10 closeButtonContent = (c, w, delay, canClose, rendered, close, ready, params, nine, ten) -> {
            made.add(new Object[] {w, delay, canClose});
            return new View((Context) c);
        };
        AtomicInteger closed = new AtomicInteger();
        Function0 onClose = () -> {
            closed.incrementAndGet();
            return Unit.INSTANCE;
        };
        WebView webView = new WebView(context);
        // Each delay gets a new composer; the back handler is the second value of the backHandler
        // element and is invoked once per screen.
        for (int skipDelay : new int[] {5, 0}) {
            ComposerHandle composer = new ComposerHandle(context);
            AppEventsUtils.mraidWebViewScreen(null, webView, skipDelay, value -> Unit.INSTANCE, onClose, closeButtonContent, null,
                    () -> Unit.INSTANCE, composer, 0);
            assertTrue(value(find(composer.root, "androidView"), "androidView", 0) instanceof View);
            ((Function0) value(find(composer.root, "backHandler"), "backHandler", 1)).invoke();
        }
        assertSame(webView, made.get(0)[0]);
        assertEquals(5, made.get(0)[1]);
        // Two back presses, one per delay, give a single close.
        assertEquals(1, closed.get());
    }

    @Test
    public void theEndCardContainerStartsTheEndCardsDisplay() {
        // The end card's scope is on the main dispatcher, so its work runs only when the main
        // looper is idled below.
        b endCard = new b(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()));
        ComposerHandle composer = new ComposerHandle(context);
        AppEventsUtils.decContainer(endCard, () -> Unit.INSTANCE, null, ModifierRoot.empty, composer, 0);
        assertNotNull(find(composer.root, "decContent"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(a.DisplayStarted), endCard.e.getReplayCache());
    }
}
