package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.clevertap.android.sdk.inapp.CTInAppNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import javax.crypto.KeyGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messaging SDK's in-app steps (InAppTask), its delayed in-app store (DelayedLegacyInAppStore)
 * and its event data reading (EventResponseParser).
 */
@RunWith(RobolectricTestRunner.class)
public class Clevertap8MessagingTest {
    private final FrequencyCapHandler.Store store = new FrequencyCapHandler.Store();
    private final FrequencyCapManager caps = new FrequencyCapManager("acc");
    private final FrequencyCapHandler handler = new FrequencyCapHandler(new FrequencyCapHandler.Controller(store), "acc", new FrequencyCapHandler.Holder(caps));

    private static CTInAppNotification campaign(String id) {
        CTInAppNotification notification = new CTInAppNotification();
        notification.c = id;
        notification.i = -1;
        notification.q = -1;
        notification.p = -1;
        return notification;
    }

    @Test
    public void aDismissalClearsOnlyTheCampaignOnScreen() throws Exception {
        CTInAppNotification shown = campaign("c1");
        List<String> dismissed = new ArrayList<>();
        handler.dismissListeners.add(() -> dismissed.add("dismissed"));
        new InAppTask(handler, shown, 1).call();
        assertSame(shown, FrequencyCapHandler.current);

        new InAppTask(handler, campaign("c2"), 0).call();
        assertSame(shown, FrequencyCapHandler.current);
        new InAppTask(handler, campaign("c1"), 0).call();
        assertNull(FrequencyCapHandler.current);
        assertNull(handler.active);
        assertEquals(Arrays.asList("dismissed", "dismissed"), dismissed);
    }

    @Test
    public void frequencyCapsDecideWhetherACampaignShows() throws Exception {
        CTInAppNotification notification = campaign("c1");
        assertEquals(true, new InAppTask(handler, notification, 2).call());

        // A reached frequency limit rejects.
        store.impressions.put("c1", new ArrayList<>(Collections.singletonList(System.currentTimeMillis())));
        notification.g = new JSONArray().put(new JSONObject().put("type", "ever").put("limit", 1));
        assertEquals(false, new InAppTask(handler, notification, 2).call());
        notification.g = null;

        // The session count against the campaign's session limit (skipped for a campaign excluded
        // from the caps), then the account's session limits.
        notification.p = 1;
        caps.counts.put("c1", new int[] {1, 0});
        assertEquals(false, new InAppTask(handler, notification, 2).call());
        notification.e = true;
        assertEquals(true, new InAppTask(handler, notification, 2).call());
        notification.e = false;
        notification.p = -1;
        caps.limits.put(FrequencyCapManager.buildKey("istc_inapp", "acc"), 1);
        assertEquals(false, new InAppTask(handler, notification, 2).call());

        // Without a cap manager nothing shows.
        handler.holder.manager = null;
        assertEquals(false, new InAppTask(handler, notification, 2).call());
    }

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

        EventReadResult empty = parser.parse(Collections.singletonMap("!", 1), request);
        assertEquals(0, empty.getCleanedData().length());
        assertEquals(new EventData(empty.getOutcome().issues(), EventDataConstants.EMPTY_EVENT_DATA), empty.getOutcome());
        assertEquals(1, empty.getOutcome().issues().size());
    }

    @Test
    public void delayedInAppsAreKeptEncryptedById() throws Exception {
        DelayedLegacyInAppStore store = new DelayedLegacyInAppStore(new EventLogger(), "acc");
        ArrayList<JSONObject> inApps = new ArrayList<>(Collections.singletonList(new JSONObject().put("ti", "c1").put("delayAfterTrigger", 5)));
        // Without its bundle the store keeps nothing.
        assertEquals(false, store.prepareInApps(inApps));
        assertNull(store.fetchInApp("c1"));

        DatabaseHelper helper = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication(), "events_test", null, new EventLogger());
        store.store = new StoreBundle("acc", new EventLogger(), new FactoryBinder(helper, new EventLogger()), new JsonValidators(KeyGenerator.getInstance("AES").generateKey()));
        assertTrue(store.prepareInApps(inApps));
        String kept = android.database.DatabaseUtils.stringForQuery(helper.getReadableDatabase(), "SELECT data FROM delayedLegacyInApps WHERE delay = 5", null);
        assertTrue(!kept.contains("\"ti\""));
        assertEquals("c1", store.fetchInApp("c1").getString("ti"));

        // Stored again under the same id, the row is replaced; removal and clearing delete rows.
        assertTrue(store.prepareInApps(new ArrayList<>(Collections.singletonList(new JSONObject().put("ti", "c1").put("delayAfterTrigger", 9)))));
        assertEquals(9, store.fetchInApp("c1").getInt("delayAfterTrigger"));
        store.removeInApp("c1");
        assertNull(store.fetchInApp("c1"));
        store.prepareInApps(inApps);
        store.clear();
        assertNull(store.fetchInApp("c1"));
        helper.close();
    }
}
