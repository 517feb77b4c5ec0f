package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DispatchTask's work rescheduling (kind 16), crash session metadata (kind 17) and event prediction (kind 19). */
@RunWith(RobolectricTestRunner.class)
public class Dispatch11ServicesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    // The work is cancelled on every scheduler, then the eligible work is scheduled on them again.
    @Test
    public void updatedWorkIsCancelledAndRescheduledOnEveryScheduler() {
        WorkDatabase database = WorkDatabase.Companion.create(context, Runnable::run, System::currentTimeMillis, true);
        try {
            database.workSpecDao().insertWorkSpec(new WorkSpec("id-1", "unnamed.SomeWorker"));
            List<String> calls = new ArrayList<>();
            List<Scheduler> schedulers = new ArrayList<>();
            for (String name : new String[]{"a", "b"}) {
                schedulers.add(new Scheduler() {
                    @Override
                    public void schedule(WorkSpec... workSpecs) {
                        calls.add(name + " schedule " + workSpecs[0].id);
                    }

                    @Override
                    public void cancel(String workSpecId) {
                        calls.add(name + " cancel " + workSpecId);
                    }

                    @Override
                    public boolean hasLimitedSchedulingSlots() {
                        return false;
                    }
                });
            }

            new DispatchTask(schedulers, new WorkGenerationalId("id-1", 0), new Configuration.Builder().build(), database, 16).run();

            assertEquals(Arrays.asList("a cancel id-1", "b cancel id-1", "a schedule id-1", "b schedule id-1"), calls);
        } finally {
            database.close();
        }
    }

    // The session's user id and keys are written; the rollouts, whose text form nothing gives, leave no
    // rollouts-state file; a session without metadata writes none.
    @Test
    public void sessionMetadataIsWrittenOnlyWhereThereIsSome() throws Exception {
        MetadataFileStore store = new MetadataFileStore(new MetadataFileStore.FileStore(folder.getRoot()));
        UserMetadata withUser = new UserMetadata(store, new AtomicMarkableReference<>("user-7", false));
        UserMetadata withoutUser = new UserMetadata(store, new AtomicMarkableReference<>(null, false));

        new DispatchTask(withUser, "s1", Map.of("level", "3"), List.of("rollout-a"), 17).run();
        new DispatchTask(withoutUser, "s2", Collections.emptyMap(), Collections.emptyList(), 17).run();

        assertEquals(Map.of("s1", "user-7"), store.userIds);
        assertEquals(Map.of("s1", Map.of("level", "3")), store.keys);
        assertEquals(List.of("rollout-a"), MetadataFileStore.rollouts);
        assertFalse(new File(new File(folder.getRoot(), "s1"), "rollouts-state").exists());
        assertFalse(new File(folder.getRoot(), "s2").exists());
    }

    // Every prediction is kept for its view; only those other than "other" are logged as events.
    @Test
    public void predictionsAreKeptAndOnlyRealEventsLogged() {
        com.facebook.y.applicationContext = context;
        FeatureExtractor.rules = new FeatureExtractor.Rules() {
            @Override
            public float[] denseFeatures(String countryCode, JSONObject view) {
                return new float[]{view.length()};
            }

            @Override
            public String textFeature(String eventName, String viewText, String countryCode) {
                return viewText;
            }
        };
        ModelPredictor.model = (task, dense, texts) -> new String[]{texts[0].equals("Buy") ? "predicted-label" : "other"};
        try {
            new DispatchTask(new JSONObject(), "click", "view-1", new EventPrediction("Buy"), 19).run();
            new DispatchTask(new JSONObject(), "click", "view-2", new EventPrediction("Help"), 19).run();

            assertEquals("predicted-label", PredictionHistory.predictions.get("view-1"));
            assertEquals("other", PredictionHistory.predictions.get("view-2"));
            assertEquals(1, PredictedEventLogger.loggedEvents.size());
            assertEquals(Arrays.asList("predicted-label", "click"), Arrays.asList(PredictedEventLogger.loggedEvents.get(0)));
        } finally {
            FeatureExtractor.rules = null;
            ModelPredictor.model = null;
            PredictionHistory.predictions.clear();
            PredictedEventLogger.loggedEvents.clear();
        }
    }
}
