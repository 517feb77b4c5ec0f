package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background tasks that keep the messaging SDK's files and preferences. */
@RunWith(RobolectricTestRunner.class)
public class Background7StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleanupRemovesOnlyAnimatedImagesOlderThanADay() throws Exception {
        File dir = context.getDir("CleverTap.Push", 0);
        long now = System.currentTimeMillis();
        File old = new File(dir, (now - 2 * 86400000L) + ".gif");
        File recent = new File(dir, now + ".gif");
        File badName = new File(dir, "banner.gif");
        File other = new File(dir, (now - 2 * 86400000L) + ".png");
        for (File file : new File[] {old, recent, badName, other}) {
            assertTrue(file.createNewFile());
        }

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
        Map<String, Object> diffs = new LinkedHashMap<>();
        diffs.put("level", 3);
        diffs.put("names", Arrays.asList("a", "b"));
        store.diffs = diffs;
        store.abVariables = new ArrayList<>(Arrays.asList("x", 2));

        new BackgroundTask(new VariablesHolder(store), 3).call();

        assertEquals("{\"level\":3,\"names\":[\"a\",\"b\"]}", repository.savedDiffs);
        SharedPreferences prefs = ProxyFactory.getPreferences(context, "acct");
        assertEquals("[\"x\",2]", prefs.getString("variantsForAbKey", null));
    }

    @Test
    public void absentVariablesAreNotPersisted() {
        VariablesRepository repository = new VariablesRepository(new AnalyticsConfig("http://127.0.0.1/", Collections.emptyMap()), context, "empty");
        new VariablesStore(repository).flush();

        assertNull(repository.savedDiffs);
        assertFalse(ProxyFactory.getPreferences(context, "empty").contains("variantsForAbKey"));
    }

    @Test
    public void commsMethodIsStampedWithTheClockOrReset() {
        CommsMethodRecorder recorder = new CommsMethodRecorder(context, new CleverTapInstanceConfig("acct"));
        SharedPreferences prefs = ProxyFactory.getPreferences(context, "acct");
        int before = (int) (System.currentTimeMillis() / 1000);
        recorder.recordCommsMethod(true);
        int stamp = prefs.getInt("comms_mtd", -1);
        assertTrue(stamp >= before && stamp <= (int) (System.currentTimeMillis() / 1000));

        recorder.recordCommsMethod(false);
        assertEquals(0, prefs.getInt("comms_mtd", -1));
    }
}
