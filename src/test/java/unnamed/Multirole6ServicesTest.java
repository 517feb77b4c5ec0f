package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The service roles of MultiRoleDelegate: the providers' factories, the new token step, the canceled fragment animator, the decoder's disabled event and the event log's clean-up. */
@RunWith(RobolectricTestRunner.class)
public class Multirole6ServicesTest {
    @Test
    public void factoriesBuildTheirServicesFromTheirProviders() {
        Transport transport = new Transport() {};
        InstanceFactory transportProvider = () -> transport;
        InstanceFactory supplier = () -> "batch";
        Uploader uploader = (Uploader) new MultiRoleDelegate(20, supplier, transportProvider).get();
        assertSame(transport, uploader.transport);
        assertSame(supplier, uploader.supplier);
        assertSame(Scheduling.DEFAULT, uploader.scheduling);

        LocalStore store = new LocalStore() {};
        TimeSource time = new TimeSource(() -> 5L);
        StoreService service = (StoreService) new MultiRoleDelegate(21, (InstanceFactory) () -> time, (InstanceFactory) () -> store).get();
        assertSame(store, service.store);
        assertSame(time, service.timeSource);
    }

    @Test
    public void newTokenReachesTheListenersOnlyWhenItChanged() {
        FirebaseInstanceId instanceId = new FirebaseInstanceId();
        FirebaseMessaging messaging = new FirebaseMessaging();
        instanceId.h.add(new TokenListener(messaging));

        new MultiRoleDelegate(1, new StoredToken("old"), instanceId).onSuccess(new InstanceIdResult("old"));
        assertNull(messaging.token);
        new MultiRoleDelegate(1, new StoredToken("old"), instanceId).onSuccess(new InstanceIdResult("new"));
        assertEquals("new", messaging.token);
        new MultiRoleDelegate(1, null, instanceId).onSuccess(new InstanceIdResult("first"));
        assertEquals("first", messaging.token);
    }

    @Test
    public void canceledOperationEndsItsAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(10_000);
        animator.start();
        new MultiRoleDelegate(1, new androidx.fragment.app.w(), animator).onCancel();
        assertEquals(false, animator.isRunning());
        assertEquals(1f, (Float) animator.getAnimatedValue(), 0f);
    }

    @Test
    public void disabledDecoderIsReportedOnTheDispatchersHandler() {
        List<DecoderStats> reported = new ArrayList<>();
        DecoderStats stats = new DecoderStats();
        new MultiRoleDelegate(1, (DecoderStatsListener) reported::add, new Handler(Looper.getMainLooper())).postCompletion(stats);
        assertTrue(reported.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
        assertSame(stats, reported.get(0));
        // Without a handler, nothing is posted.
        new MultiRoleDelegate(1, (DecoderStatsListener) reported::add, null).postCompletion(stats);
    }

    @Test
    public void eventLogCleanUpKeepsTheNewestRowsOnceOverTheLimit() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "multirole6_events", null, new EventLogger());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        SQLiteStatement insert = db.compileStatement("INSERT INTO userEventLogs (normalizedEventName, deviceID, lastTs) VALUES (?, 'device', ?)");
        for (int i = 0; i < 11521; i++) {
            insert.bindString(1, "event" + i);
            insert.bindLong(2, i);
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        MultiRoleDelegate store = new MultiRoleDelegate(helper, new EventLogger());
        store.cleanupExtraEvents();
        assertEquals(9216, android.database.DatabaseUtils.queryNumEntries(db, "userEventLogs"));
        assertEquals(11521 - 9216, android.database.DatabaseUtils.longForQuery(db, "SELECT MIN(lastTs) FROM userEventLogs", null));

        // At the limit, nothing is deleted.
        store.cleanupExtraEvents();
        assertEquals(9216, android.database.DatabaseUtils.queryNumEntries(db, "userEventLogs"));
    }
}
