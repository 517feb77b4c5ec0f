package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background tasks of the work scheduler, the push providers and the page reply channel. */
@RunWith(RobolectricTestRunner.class)
public class Background7WorkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alarmIdsAreHandedOutInTurnAndWrapAround() {
        WorkDatabase database = WorkDatabase.Companion.create(context, Runnable::run, System::currentTimeMillis, true);
        try {
            WorkHolder holder = new WorkHolder(database);
            assertEquals(0, new BackgroundTask(holder, 5).call());
            assertEquals(1, new BackgroundTask(holder, 5).call());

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
        WorkSpec spec = new WorkSpec("id-1", "unnamed.SomeWorker");

        new BackgroundTask(new TaskSchedule(scheduler, spec), 8).call();

        assertEquals(Arrays.asList(spec), scheduled);
    }

    @Test
    public void pushProvidersAreBuiltForTheTypesWhoseClassesExist() {
        PushType fcm = new PushType(FcmPushProvider.class.getName());
        PushType missing = new PushType("unnamed.NoSuchPushProvider");
        PushProviders providers = new PushProviders(context, new CleverTapInstanceConfig("acct"), new ArrayList<>(Arrays.asList(fcm, missing)));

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

            @Override
            public Object getOrCreatePeer(Callable<Object> factory) {
                throw new UnsupportedOperationException();
            }
        };

        ReplyProxy proxy = (ReplyProxy) new BackgroundTask(boundary, 7).call();
        proxy.postMessage("pong");

        assertTrue(proxy instanceof ReplyProxyAdapter);
        assertEquals(Arrays.asList("pong"), posted);
    }
}
