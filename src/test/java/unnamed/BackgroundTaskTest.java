/*
 * Tests BackgroundTask, whose call runs a job against the object it was given, with an integer
 * kind choosing the job. Each test builds the collaborator for one kind, runs call one or more
 * times, then checks what changed: files, shared preferences, the work database, a scheduler or
 * the provider lists. Several tests use the account id "acct", so they read the same preference
 * file that ProxyFactory resolves. The first-run test depends on the static FirstRunState flag,
 * which the kind 1 and kind 2 tasks write and read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background tasks: the messaging SDK's files and preferences, the work scheduler, the push providers and the page reply channel. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /**
     * Under Robolectric the application context gives real private directories and shared
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleanupRemovesOnlyAnimatedImagesOlderThanADay() throws Exception {
        File dir = context.getDir("CleverTap.Push", 0);
        // The files are named by timestamp in milliseconds: old is two days back (2 × 86,400,000
        // ms) and recent is now.
        long now = System.currentTimeMillis();
        File old = new File(dir, (now - 2 * 86400000L) + ".gif");
        File recent = new File(dir, now + ".gif");
        File badName = new File(dir, "banner.gif");
        File other = new File(dir, (now - 2 * 86400000L) + ".png");
        for (File file : new File[] {old, recent, badName, other}) {
            assertTrue(file.createNewFile());
        }

        // Kind 0 runs the cleanup, which deletes only a .gif whose name is a timestamp more than a
        // day old; the non-numeric name and the .png of the same age are kept.
        new BackgroundTask(new AnimatedImageCleanupTask(context, new CleverTapInstanceConfig("acct")), 0).call();

        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertTrue(badName.exists());
        assertTrue(other.exists());
    }

    @Test
    public void firstRequestFlagIsReadAndWrittenThroughThePreferences() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        // an absent key reads as a first request
        new BackgroundTask(context, 2).call();
        assertTrue(FirstRunState.firstTimeRequest);

        // Kind 1, run with an activity, stores the current flag (false). The flag is then set to
        // true, so kind 2 can only return it to false by reading back the stored value.
        FirstRunState.firstTimeRequest = false;
        new BackgroundTask(activity, 1).call();
        FirstRunState.firstTimeRequest = true;
        new BackgroundTask(context, 2).call();
        assertFalse(FirstRunState.firstTimeRequest);
    }

    @Test
    public void variablesInitPersistsDiffsAndAbVariables() {
        VariablesRepository repository = new VariablesRepository(new AnalyticsConfig("http://127.0.0.1/", Collections.emptyMap()), context, "acct");
        VariablesStore store = new VariablesStore(repository);
        // LinkedHashMap keeps insertion order, which fixes the key order of the saved JSON for the
        // exact string comparison.
        Map<String, Object> diffs = new LinkedHashMap<>();
        diffs.put("level", 3);
        diffs.put("names", Arrays.asList("a", "b"));
        store.diffs = diffs;
        store.abVariables = new ArrayList<>(Arrays.asList("x", 2));

        // Kind 3 flushes the store: the diffs are saved on the repository as a JSON object and
        // abVariables as a JSON array under variantsForAbKey in the account's preferences.
        new BackgroundTask(new VariablesHolder(store), 3).call();

        assertEquals("{\"level\":3,\"names\":[\"a\",\"b\"]}", repository.savedDiffs);
        SharedPreferences prefs = ProxyFactory.getPreferences(context, "acct");
        assertEquals("[\"x\",2]", prefs.getString("variantsForAbKey", null));
    }

    @Test
    public void absentVariablesAreNotPersisted() {
        VariablesRepository repository = new VariablesRepository(new AnalyticsConfig("http://127.0.0.1/", Collections.emptyMap()), context, "empty");
        // A store whose diffs and abVariables were never set writes nothing: no saved diffs and no
        // preference key.
        new VariablesStore(repository).flush();

        assertNull(repository.savedDiffs);
        assertFalse(ProxyFactory.getPreferences(context, "empty").contains("variantsForAbKey"));
    }

    @Test
    public void commsMethodIsStampedWithTheClockOrReset() {
        CommsMethodRecorder recorder = new CommsMethodRecorder(context, new CleverTapInstanceConfig("acct"));
        SharedPreferences prefs = ProxyFactory.getPreferences(context, "acct");
        // Seconds since the epoch, truncated to int and taken before and after the call, so the
        // stamp must fall between them.
        int before = (int) (System.currentTimeMillis() / 1000);
        recorder.recordCommsMethod(true);
        int stamp = prefs.getInt("comms_mtd", -1);
        assertTrue(stamp >= before && stamp <= (int) (System.currentTimeMillis() / 1000));

        // Passing false resets the stored value to 0.
        recorder.recordCommsMethod(false);
        assertEquals(0, prefs.getInt("comms_mtd", -1));
    }

    @Test
    public void alarmIdsAreHandedOutInTurnAndWrapAround() {
        // The database runs its work inline through Runnable::run and is closed in finally, even
        // when an assertion fails.
        WorkDatabase database = WorkDatabase.Companion.create(context, Runnable::run, System::currentTimeMillis, true);
        try {
            WorkHolder holder = new WorkHolder(database);
            // Kind 5 hands out the next alarm id and advances the stored counter, giving 0 and
            // then 1.
            assertEquals(0, new BackgroundTask(holder, 5).call());
            assertEquals(1, new BackgroundTask(holder, 5).call());

            // With the counter at Integer.MAX_VALUE, that id is still handed out and the stored
            // counter wraps to 0 instead of overflowing.
            database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) Integer.MAX_VALUE));
            assertEquals(Integer.MAX_VALUE, new BackgroundTask(holder, 5).call());
            assertEquals(0L, (long) database.preferenceDao().getLongValue("next_alarm_manager_id"));
        } finally {
            database.close();
        }
    }

    @Test
    public void scheduledWorkGoesToItsScheduler() {
        List<WorkSpec> scheduled = new ArrayList<>();
        Scheduler scheduler = new Scheduler() {
            @Override
            public void schedule(WorkSpec... workSpecs) {
                scheduled.addAll(Arrays.asList(workSpecs));
            }

            @Override
            public void cancel(String workSpecId) {
            }

            @Override
            public boolean hasLimitedSchedulingSlots() {
                return false;
            }
        };
        // Kind 8 passes the spec to the given scheduler, and the fake scheduler only records what
        // it receives.
        WorkSpec spec = new WorkSpec("id-1", "unnamed.SomeWorker");

        new BackgroundTask(new TaskSchedule(scheduler, spec), 8).call();

        assertEquals(Arrays.asList(spec), scheduled);
    }

    @Test
    public void pushProvidersAreBuiltForTheTypesWhoseClassesExist() {
        // One type names a class that is on the classpath, the other a class that does not exist.
        PushType fcm = new PushType(FcmPushProvider.class.getName());
        PushType missing = new PushType("unnamed.NoSuchPushProvider");
        PushProviders providers = new PushProviders(context, new CleverTapInstanceConfig("acct"), new ArrayList<>(Arrays.asList(fcm, missing)));

        // Kind 9 builds a provider for each type whose class loads, makes the PushProviders object
        // its listener, and keeps every other type as unavailable.
        new BackgroundTask(providers, 9).call();

        assertEquals(1, providers.availableProviders.size());
        FcmPushProvider provider = (FcmPushProvider) providers.availableProviders.get(0);
        assertSame(providers, provider.listener);
        assertEquals(Arrays.asList(missing), providers.unavailableTypes);
    }

    @Test
    public void replyProxyPostsThroughTheBoundaryObject() {
        List<String> posted = new ArrayList<>();
        JsReplyProxyBoundaryInterface boundary = new JsReplyProxyBoundaryInterface() {
            @Override
            public void postMessage(String message) {
                posted.add(message);
            }

            // Nothing here is expected to ask for a peer, so the call throws.
            @Override
            public Object getOrCreatePeer(Callable<Object> factory) {
                throw new UnsupportedOperationException();
            }
        };

        // Kind 7 wraps the boundary object in a ReplyProxyAdapter, whose postMessage forwards the
        // string unchanged.
        ReplyProxy proxy = (ReplyProxy) new BackgroundTask(boundary, 7).call();
        proxy.postMessage("pong");

        assertTrue(proxy instanceof ReplyProxyAdapter);
        assertEquals(Arrays.asList("pong"), posted);
    }
}
