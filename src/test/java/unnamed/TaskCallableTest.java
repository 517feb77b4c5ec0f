/*
 * Exercises TaskCallable, whose first constructor argument is an integer kind that picks which of
 * several unrelated jobs call() performs on the objects passed after it. Each test builds the real
 * collaborators under Robolectric and runs call() directly or on an executor. It then checks the
 * side effect left behind: stored defaults, a queued profile switch or push, a recorded thread id,
 * a deleted file, a cached preference or a query answer. The login tests drain the per-config
 * background executor before asserting, because kind 1 leaves part of its work there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskCallable's kinds: the messaging SDK's login, product config, push token steps, and a Room query. */
@RunWith(RobolectricTestRunner.class)
public class TaskCallableTest {
    /**
     * Robolectric's application is the Android context used for file, preference and database
     * access in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every test shares the account id "acc", which is why the settings folder is
     * Product_Config_acc_app and the preference key ends in ":acc".
     */
    private final CleverTapInstanceConfig config = new CleverTapInstanceConfig("acc");

    // Kind 0 copies String, Number and Boolean defaults as text; empty keys and other values are skipped.
    @Test
    public void defaultsAreStoredAsText() throws Exception {
        ProductConfigState state = new ProductConfigState(config);
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("count", 3);
        defaults.put("on", true);
        defaults.put("name", "x");
        defaults.put("", "skipped");
        defaults.put("list", new ArrayList<>());
        // The expected map leaves out "" and "list" entirely, so skipped entries are absent rather
        // than stored with a null value.
        new TaskCallable(0, state, defaults).call();
        Map<String, String> expected = new HashMap<>();
        // Numbers and booleans are stored in their text form, so 3 becomes "3" and true becomes
        // "true".
        expected.put("count", "3");
        expected.put("on", "true");
        expected.put("name", "x");
        assertEquals(expected, state.defaults);
    }

    // Kind 1: a login whose identifier maps to another user's GUID queues a profile switch to that GUID.
    @Test
    public void loginOfAnotherKnownUserSwitchesProfile() throws Exception {
        ProfilePusher pusher = new ProfilePusher();
        IdentityRepository repository = new IdentityRepository(config);
        // The cache key is the identity field, an underscore and the value, so the profile's
        // Identity 42 finds guid-42, which differs from the device's own device-1.
        repository.cachedGuids.put("Identity_42", "guid-42");
        LoginFlow flow = new LoginFlow(context, config, new DeviceState("device-1"), pusher, repository, new EventContext());
        Map<String, Object> profile = Collections.singletonMap("Identity", 42);
        new TaskCallable(1, flow, profile).call();
        // Waiting on an empty task submitted to the same background executor lets the login work
        // queued there finish before the assertions read its results.
        TaskExecutors.forConfig(config).backgroundExecutor.submit(() -> { }).get();
        assertEquals(profile, flow.switchedProfile);
        assertEquals("guid-42", flow.switchedGuid);
        // A switch takes the place of a push, so nothing reaches the pusher when the GUID belongs
        // to another user.
        assertTrue(pusher.pushedProfiles.isEmpty());
    }

    // Kind 1 pushes on the current profile when no identity key is given, when the device is anonymous
    // or when the GUID is the device's own; a non-primitive identity value aborts the login.
    @Test
    public void loginPushesOnCurrentProfileOrAborts() throws Exception {
        ProfilePusher pusher = new ProfilePusher();
        IdentityRepository repository = new IdentityRepository(config);
        LoginFlow flow = new LoginFlow(context, config, new DeviceState("device-1"), pusher, repository, new EventContext());
        Map<String, Object> noIdentity = Collections.singletonMap("Name", "Ann");
        Map<String, Object> anonymous = Collections.singletonMap("Email", "a@b.c");
        Map<String, Object> sameUser = Collections.singletonMap("Identity", "7");
        // A list is not a primitive identity value, so this login is expected to stop before
        // anything is pushed.
        Map<String, Object> invalid = Collections.singletonMap("Identity", new ArrayList<>());
        new TaskCallable(1, flow, noIdentity).call();
        new TaskCallable(1, flow, anonymous).call();
        // Mapping Identity_7 to device-1 makes this login's GUID equal the device's own, so it
        // pushes instead of switching.
        repository.cachedGuids.put("Identity_7", "device-1");
        new TaskCallable(1, flow, sameUser).call();
        new TaskCallable(1, flow, invalid).call();
        TaskExecutors.forConfig(config).backgroundExecutor.submit(() -> { }).get();
        // The pusher holds exactly the first three profiles in call order; the invalid one never
        // reaches it, and no switch happens at all.
        assertEquals(java.util.Arrays.asList(noIdentity, anonymous, sameUser), pusher.pushedProfiles);
        assertNull(flow.switchedProfile);
    }

    // Kind 2 notes the thread it runs on, then answers the delegate's result.
    @Test
    public void callNotesItsThread() throws Exception {
        ThreadTracker tracker = new ThreadTracker();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The delegate answers the id of whichever thread runs it, so the future's value shows
        // where call() ran.
        Callable<Long> threadOfDelegate = () -> Thread.currentThread().getId();
        // The executor's single worker thread runs call(), which records that thread on the
        // tracker and then returns the delegate's result.
        Object ran = executor.submit(new TaskCallable(2, tracker, threadOfDelegate)).get();
        executor.shutdown();
        assertEquals(ran, tracker.threadId);
        // Differing from the test thread shows that the tracker saw the worker, not the caller.
        assertNotEquals(Thread.currentThread().getId(), tracker.threadId);
    }

    // Kind 3 deletes the product config's settings file of the account and app.
    @Test
    public void settingsFileIsErased() throws Exception {
        FileHelper files = new FileHelper(context);
        RemoteConfigManager settings = new RemoteConfigManager("app", config, files);
        // Writing an empty JSON object creates the folder and file that kind 3 must remove; the
        // folder name joins the account "acc" and the app "app".
        files.writeJsonToFile("Product_Config_acc_app", "config_settings.json", new JSONObject());
        // The path is resolved against the app's files directory, where the helper wrote it.
        File file = new File(context.getFilesDir(), "Product_Config_acc_app/config_settings.json");
        assertTrue(file.exists());
        new TaskCallable(3, settings, files).call();
        assertFalse(file.exists());
    }

    // Kind 4 caches the FCM token under "fcm_token:<account>"; a token already cached, in any case, is not
    // written again.
    @Test
    public void pushTokenIsCachedOnce() throws Exception {
        PushProviders providers = new PushProviders(context, config, new ArrayList<>());
        new TaskCallable(4, providers, "tok").call();
        // "TOK" differs from "tok" only by case, so it counts as already cached and the stored
        // token stays lowercase.
        new TaskCallable(4, providers, "TOK").call();
        assertEquals("tok", ProxyFactory.getPreferences(context, null).getString("fcm_token:acc", null));
        // A token that really differs does replace the cached one.
        new TaskCallable(4, providers, "new").call();
        assertEquals("new", ProxyFactory.getPreferences(context, null).getString("fcm_token:acc", null));
    }

    // The default kind answers whether the query's first value is non-zero, and false for no rows.
    @Test
    public void queryAnswersItsFirstValue() throws Exception {
        // A test WorkManager built with direct executors gives a real Room WorkDatabase whose
        // writes finish on this thread before the next line.
        WorkDatabase database = WorkManagerImplExtKt.createTestWorkManager(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(), new WorkManagerTaskExecutor(Runnable::run)).getWorkDatabase();
        WorkSpec spec = new WorkSpec("id-1", "unnamed.SomeWorker");
        // The state is set before the insert, so this spec counts as unfinished for the first
        // query.
        spec.state = WorkInfo.State.ENQUEUED;
        database.workSpecDao().insertWorkSpec(spec);
        WorkSpecQueries queries = new WorkSpecQueries(database);
        // The first argument equals the number of ? placeholders: 0 here, and 1 in the id query
        // below.
        BoundQuery unfinished = BoundQuery.acquire(0, "SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5)");
        // Kinds 6 and 5 both fall to the default query branch; COUNT(*) > 0 gives 1 for the one
        // enqueued spec, and a non-zero first value answers true.
        assertEquals(Boolean.TRUE, new TaskCallable(6, queries, unfinished).call());
        BoundQuery none = BoundQuery.acquire(1, "SELECT 1 FROM workspec WHERE id=?");
        // id-2 was never inserted, so the query returns no rows and the answer is false rather
        // than an error.
        none.bindString(1, "id-2");
        assertEquals(Boolean.FALSE, new TaskCallable(5, queries, none).call());
    }
}
