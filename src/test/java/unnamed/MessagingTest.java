/*
 * Robolectric tests for the messaging pieces: in-app tasks that show, dismiss or judge campaigns
 * against frequency caps; parsing event data that holds disallowed characters; an encrypted store
 * of delayed in-apps; the cover fragment's rendering; event storage and text migration between
 * encryption forms; and the variables sync request. JUnit makes a new instance for each test, so
 * the store, caps and handler fields start empty every time. FrequencyCapHandler.current is
 * static, though, so it keeps its value across tests in the same JVM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.R;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messaging SDK: its in-app steps (InAppTask), its delayed in-app store (DelayedLegacyInAppStore),
 * its event data reading (EventResponseParser), the in-app cover screen, its event storage
 * (EventStorage) with the encryption migration (CryptMigrator), and the variables sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Holds recorded impressions per campaign id, which the frequency test fills to reach a limit.
     */
    private final FrequencyCapHandler.Store store = new FrequencyCapHandler.Store();
    /**
     * Its counts map (per campaign) and limits map (per built key) feed the session checks; "acc"
     * must match the handler's account for the account key to apply.
     */
    private final FrequencyCapManager caps = new FrequencyCapManager("acc");
    /**
     * The handler reaches the caps only through the Holder, which lets the last frequency test
     * null the manager without rebuilding the handler.
     */
    private final FrequencyCapHandler handler = new FrequencyCapHandler(new FrequencyCapHandler.Controller(store), "acc", new FrequencyCapHandler.Holder(caps));

    /**
     * Sets only the id plus -1 in three fields; with p at -1 the first decision in
     * frequencyCapsDecideWhetherACampaignShows passes, so no campaign session limit applies until
     * a test sets one.
     */
    private static CTInAppNotification campaign(String id) {
        CTInAppNotification notification = new CTInAppNotification();
        notification.c = id;
        notification.i = -1;
        notification.q = -1;
        notification.p = -1;
        return notification;
    }

    /**
     * The task's third argument picks the action in these tests: 1 puts the campaign on screen and
     * 0 dismisses it.
     */
    @Test
    public void aDismissalClearsOnlyTheCampaignOnScreen() throws Exception {
        CTInAppNotification shown = campaign("c1");
        List<String> dismissed = new ArrayList<>();
        // Records every dismissal the handler reports; two entries are expected at the end
        // although only one call clears anything.
        handler.dismissListeners.add(() -> dismissed.add("dismissed"));
        new InAppTask(handler, shown, 1).call();
        assertSame(shown, FrequencyCapHandler.current);

        // Dismissing c2 leaves c1 showing, yet the listener still fires, which gives the first of
        // the two "dismissed" entries.
        new InAppTask(handler, campaign("c2"), 0).call();
        assertSame(shown, FrequencyCapHandler.current);
        // A new object that only shares the id "c1" clears the screen, so matching is by id, not
        // identity.
        new InAppTask(handler, campaign("c1"), 0).call();
        assertNull(FrequencyCapHandler.current);
        assertNull(handler.active);
        assertEquals(Arrays.asList("dismissed", "dismissed"), dismissed);
    }

    /**
     * Mode 2 returns the show decision as a Boolean; each block changes one input and restores it
     * so the next check sees only its own cap.
     */
    @Test
    public void frequencyCapsDecideWhetherACampaignShows() throws Exception {
        CTInAppNotification notification = campaign("c1");
        assertEquals(true, new InAppTask(handler, notification, 2).call());

        // A reached frequency limit rejects.
        store.impressions.put("c1", new ArrayList<>(Collections.singletonList(System.currentTimeMillis())));
        // One impression already stored against an "ever" limit of 1 reaches the limit, so the
        // decision turns false.
        notification.g = new JSONArray().put(new JSONObject().put("type", "ever").put("limit", 1));
        assertEquals(false, new InAppTask(handler, notification, 2).call());
        notification.g = null;

        // The session count against the campaign's session limit (skipped for a campaign excluded
        // from the caps), then the account's session limits.
        notification.p = 1;
        // A count of 1 for c1 meets the campaign limit p = 1 set above, so it is rejected.
        caps.counts.put("c1", new int[] {1, 0});
        assertEquals(false, new InAppTask(handler, notification, 2).call());
        // With e set, the same count no longer rejects.
        notification.e = true;
        assertEquals(true, new InAppTask(handler, notification, 2).call());
        notification.e = false;
        notification.p = -1;
        // The campaign limit is back at -1, but an account-level limit of 1 under the key built
        // from "istc_inapp" and "acc" still rejects.
        caps.limits.put(FrequencyCapManager.buildKey("istc_inapp", "acc"), 1);
        assertEquals(false, new InAppTask(handler, notification, 2).call());

        // Without a cap manager nothing shows.
        handler.holder.manager = null;
        // A null manager makes the decision false whatever the caps hold.
        assertEquals(false, new InAppTask(handler, notification, 2).call());
    }

    /**
     * '!' is the disallowed character: it is stripped from "sco!re", giving "score", and the key
     * "!" becomes empty and is dropped, so two issues are logged.
     */
    @Test
    public void anEmptyEventReadsAsAnEmptyEventAbort() throws Exception {
        EventContext context = new EventContext();
        EventResponseParser parser = new EventResponseParser(context, new EventLogger());
        EventRequest request = new EventRequest(new HashSet<>(Arrays.asList('!')));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sco!re", 5);
        data.put("!", "dropped");
        EventReadResult read = parser.parse(data, request);
        assertEquals("{\"score\":5}", read.getCleanedData().toString());
        assertTrue(read.getOutcome() instanceof InvalidOutcome);
        assertEquals(2, context.issues().size());

        // When every key is dropped, the data is empty, and the outcome equals an EventData built
        // from the same issues and EMPTY_EVENT_DATA, carrying one issue.
        EventReadResult empty = parser.parse(Collections.singletonMap("!", 1), request);
        assertEquals(0, empty.getCleanedData().length());
        assertEquals(new EventData(empty.getOutcome().issues(), EventDataConstants.EMPTY_EVENT_DATA), empty.getOutcome());
        assertEquals(1, empty.getOutcome().issues().size());
    }

    /**
     * The store has no bundle until store.store is set, so the first prepare returns false and
     * nothing can be fetched.
     */
    @Test
    public void delayedInAppsAreKeptEncryptedById() throws Exception {
        DelayedLegacyInAppStore store = new DelayedLegacyInAppStore(new EventLogger(), "acc");
        ArrayList<JSONObject> inApps = new ArrayList<>(Collections.singletonList(new JSONObject().put("ti", "c1").put("delayAfterTrigger", 5)));
        // Without its bundle the store keeps nothing.
        assertEquals(false, store.prepareInApps(inApps));
        assertNull(store.fetchInApp("c1"));

        // A real SQLite helper on the Robolectric application lets the test read the raw row and
        // see what is kept on disk.
        DatabaseHelper helper = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication(), "events_test", null, new EventLogger());
        store.store = new StoreBundle("acc", new EventLogger(), new FactoryBinder(helper, new EventLogger()), new JsonValidators(KeyGenerator.getInstance("AES").generateKey()));
        assertTrue(store.prepareInApps(inApps));
        // The row is found by its delay column (5, taken from delayAfterTrigger), and its data
        // holds no plain "ti" key, so the JSON is not stored as written.
        String kept = android.database.DatabaseUtils.stringForQuery(helper.getReadableDatabase(), "SELECT data FROM delayedLegacyInApps WHERE delay = 5", null);
        assertTrue(!kept.contains("\"ti\""));
        // A fetch by id gives back the readable JSON.
        assertEquals("c1", store.fetchInApp("c1").getString("ti"));

        // Stored again under the same id, the row is replaced; removal and clearing delete rows.
        assertTrue(store.prepareInApps(new ArrayList<>(Collections.singletonList(new JSONObject().put("ti", "c1").put("delayAfterTrigger", 9)))));
        // The second prepare under "c1" replaced the row, so the fetch sees delay 9, not 5.
        assertEquals(9, store.fetchInApp("c1").getInt("delayAfterTrigger"));
        store.removeInApp("c1");
        assertNull(store.fetchInApp("c1"));
        // Refills the store so clear() has a row to delete.
        store.prepareInApps(inApps);
        store.clear();
        assertNull(store.fetchInApp("c1"));
        helper.close();
    }

    /**
     * Per the cover tests, w is the layout background, m and N the title text and colour, n the
     * message text, and F decides whether the close button shows. The single media entry uses the
     * same URL that the first cover test puts in the image cache.
     */
    private static CTInAppNotification notification(boolean closeShown, CTInAppNotificationButton... buttons) {
        CTInAppNotification n = new CTInAppNotification();
        n.w = "#112233";
        n.m = "Title";
        n.N = "#FF0000";
        n.n = "Message";
        n.K = "#00FF00";
        n.F = closeShown;
        n.j.addAll(java.util.Arrays.asList(buttons));
        n.mediaList.add(new CTInAppNotificationMedia("https://x/portrait.png", "A cover", 1));
        return n;
    }

    /**
     * The notification and cache are set before commitNow, which adds the fragment at once, so
     * getView() is ready when this returns.
     */
    private static InAppCoverFragment show(FragmentActivity activity, CTInAppNotification n, InAppImageCache cache) {
        InAppCoverFragment fragment = new InAppCoverFragment();
        fragment.setInAppNotification(n, cache);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void coverShowsTheNotificationAndItsSingleButtonInTheSecondSlotThenCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InAppImageCache cache = new InAppImageCache();
        // The cache is filled under the media URL beforehand, so the image view must show this
        // exact bitmap.
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.putBitmap("https://x/portrait.png", image);
        InAppCoverFragment fragment = show(activity,
                notification(true, new CTInAppNotificationButton("OK", "#FFFFFF", "#000000")), cache);
        View view = fragment.getView();

        assertEquals(Color.parseColor("#112233"),
                ((ColorDrawable) view.findViewById(R.id.cover_relative_layout).getBackground()).getColor());
        TextView title = view.findViewById(R.id.cover_title);
        assertEquals("Title", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("Message", ((TextView) view.findViewById(R.id.cover_message)).getText().toString());
        ImageView media = view.findViewById(R.id.backgroundImage);
        assertEquals("A cover", media.getContentDescription());
        assertSame(image, ((BitmapDrawable) media.getDrawable()).getBitmap());

        // portrait (1): the unused first slot keeps its space
        assertEquals(1, fragment.currentOrientation);
        // With one button, the first slot is INVISIBLE rather than GONE, and the button sits in
        // the second slot with tag 0, its index in the list.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.cover_button1).getVisibility());
        Button second = view.findViewById(R.id.cover_button2);
        assertEquals("OK", second.getText().toString());
        assertEquals(0, second.getTag());

        // The close view is found by a numeric id, not through R.
        View close = view.findViewById(199272);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // The click only queues the removal; running pending transactions lets isAdded() reflect
        // it.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.isAdded());
    }

    @Test
    public void onlyTheFirstTwoButtonsAreShownAndTheCloseIsHiddenWithoutItsFlag() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CTInAppNotification n = notification(false,
                new CTInAppNotificationButton("A", "#FFFFFF", "#000000"),
                new CTInAppNotificationButton("B", "#FFFFFF", "#000000"),
                new CTInAppNotificationButton("C", "#FFFFFF", "#000000"));
        // Three buttons are passed, but only slots one and two exist, so "C" is never shown.
        View view = show(activity, n, new InAppImageCache()).getView();

        assertEquals("A", ((Button) view.findViewById(R.id.cover_button1)).getText().toString());
        assertEquals("B", ((Button) view.findViewById(R.id.cover_button2)).getText().toString());
        // With F false the close view is GONE, not merely invisible.
        assertEquals(View.GONE, view.findViewById(199272).getVisibility());
        assertNotNull(view.findViewById(R.id.cover_linear_layout));
    }

    /**
     * The Robolectric application context, shared by the storage and migrator tests to create
     * their databases.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new 128-bit AES key on each call, so no state carries between tests.
     */
    private static SecretKey key() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return generator.generateKey();
    }

    /**
     * Maps each _id to its data text straight from the events table, skipping any decoding in the
     * storage; the try-with-resources block closes the cursor.
     */
    private static Map<String, String> rows(EventStorage storage) {
        Map<String, String> rows = new HashMap<>();
        try (Cursor cursor = storage.databaseHelper.getReadableDatabase().query("events", new String[]{"_id", "data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return rows;
    }

    @Test
    public void theStorageMigratesEncryptedRowsAndKeepsProfiles() throws Exception {
        // The DAO's encryption is replaced before any insert, so all three rows are written with
        // the same FULL_DATA crypt.
        EventStorage storage = new EventStorage(context, null, "tagged9.db", new EventLogger(), null);
        JsonValidators crypt = new JsonValidators(key());
        crypt.encryptionMode = EncryptionMode.FULL_DATA;
        storage.getEventDao().encryption = crypt;
        String sealed = crypt.encrypt("[{\"evtName\":\"a\"}]");
        // Inserted in this order, the rows get ids 1, 2 and 3, which the checks below rely on.
        storage.addListener(sealed, EventType.EVENTS);
        storage.addListener("{\"evtName\":\"b\"}", EventType.EVENTS);
        storage.addListener("not sealed", EventType.EVENTS);

        // The migrated sealed row differs from its old ciphertext but still decrypts to the same
        // text; the plain JSON and the unsealed text are left as they were.
        storage.migrateEvents(EventType.EVENTS);
        Map<String, String> rows = rows(storage);
        assertNotEquals(sealed, rows.get("1"));
        assertEquals("[{\"evtName\":\"a\"}]", crypt.decrypt(rows.get("1")));
        assertEquals("{\"evtName\":\"b\"}", rows.get("2"));
        assertEquals("not sealed", rows.get("3"));

        // A null user id gives -1 and inserts no profile; with an id, a positive row id comes back
        // and the profile can be read through the analytics sink.
        assertEquals(-1L, storage.insertEvent(null, "device", new JSONObject()));
        assertTrue(storage.insertEvent("user", "device", new JSONObject().put("Name", "n")) > 0);
        assertEquals("n", ((EventInserter) storage.analyticsSink.getValue()).fetchProfile("user", "device").getString("Name"));
        // getEventStore returns one shared instance on every call.
        assertSame(storage.getEventStore(), storage.getEventStore());
        // After this call, the events table is left empty.
        storage.removeListener(EventType.EVENTS);
        assertTrue(rows(storage).isEmpty());
    }

    @Test
    public void theMigratorMovesTextsBetweenForms() throws Exception {
        SecretKey key = key();
        JsonValidators crypt = new JsonValidators(key);
        CryptMigrator migrator = new CryptMigrator("tg", 2, new EventLogger(), crypt, new GradientTypedHolder(context, "crypt"),
                new DataMigrationRepository(0), new VariablesRepository(null, context, "k"), new EventStorage(context, null, "m.db", new EventLogger(), null));

        // Plain text under FULL_DATA is encrypted and flagged as needing migration; migrating that
        // result under NONE gives the plain text back, also flagged.
        MigrationResult sealed = migrator.migrate(EncryptionMode.FULL_DATA, "{\"a\":1}");
        assertTrue(sealed.isMigrationNeeded());
        assertEquals("{\"a\":1}", crypt.decrypt(sealed.getUpdatedText()));
        assertEquals(new MigrationResult("{\"a\":1}", true), migrator.migrate(EncryptionMode.NONE, sealed.getUpdatedText()));
        // Plain text under NONE still returns needed = true.
        assertEquals(new MigrationResult("plain", true), migrator.migrate(EncryptionMode.NONE, "plain"));

        Cipher legacy = Cipher.getInstance("AES");
        legacy.init(Cipher.ENCRYPT_MODE, key);
        // The legacy form is an AES ciphertext written as Arrays.toString of its bytes, such as
        // "[12, -7, ...]"; FULL_DATA migration turns it into the current encrypted form, which
        // decrypts to "old".
        String old = Arrays.toString(legacy.doFinal("old".getBytes(StandardCharsets.UTF_8)));
        MigrationResult upgraded = migrator.migrate(EncryptionMode.FULL_DATA, old);
        assertEquals("old", crypt.decrypt(upgraded.getUpdatedText()));
        // "[1, 2]" has the legacy shape but does not decrypt, so FULL_DATA gives a null text that
        // is still flagged; under NONE the same text needs no migration.
        MigrationResult lost = migrator.migrate(EncryptionMode.FULL_DATA, "[1, 2]");
        assertEquals(new MigrationResult(null, true), lost);
        assertFalse(migrator.migrate(EncryptionMode.NONE, "[1, 2]").isMigrationNeeded());
    }

    @Test
    public void theCleverTapIdSendsEveryVariableWithItsType() throws Exception {
        // Nested values are sent under dotted names: g becomes g.x and g.f, and g itself is not
        // sent, so three variables in all.
        VariablesState state = new VariablesState();
        state.values.put("a", 1);
        Map<String, Object> group = new HashMap<>();
        group.put("x", "s");
        group.put("f", "u");
        state.values.put("g", group);
        state.types.put("a", "integer");
        // Only g.f has a declared type; g.x gets "string" from its String value.
        state.types.put("g.f", "file");
        CleverTapInstanceConfig config = new CleverTapInstanceConfig("a1");
        SyncQueue queue = new SyncQueue();
        CleverTapInstance instance = new CleverTapInstance();
        instance.core = new CleverTapCore(state, new SyncDispatcher(config, queue));

        // The messaging SDK hands the ID on through its deferred task.
        new TaskRunnable(24, new VariablesSyncListener(instance), "id").run();

        // Exactly one request is queued, built with the config passed to the dispatcher, type 8
        // and the shared SyncCallback.
        assertEquals(1, queue.pending.size());
        SyncQueue.Request request = queue.pending.get(0);
        assertSame(config, request.config);
        assertEquals(8, request.type);
        assertSame(SyncCallback.INSTANCE, request.callback);
        assertEquals("varsPayload", request.payload.getString("type"));
        JSONObject vars = request.payload.getJSONObject("vars");
        assertEquals("integer", vars.getJSONObject("a").getString("type"));
        assertEquals(1, vars.getJSONObject("a").getInt("defaultValue"));
        assertEquals("string", vars.getJSONObject("g.x").getString("type"));
        assertEquals("file", vars.getJSONObject("g.f").getString("type"));
        assertEquals("u", vars.getJSONObject("g.f").getString("defaultValue"));
        assertEquals(3, vars.length());
    }
}
