/*
 * Tests TopicTreeApplier in each of the roles its constructors and fields serve: an applier that
 * edits a LayoutNode tree from a root, a current node and a stack; a list of timed subtitle cues
 * with a sorted array of event times; and a helper for topic subscription and per-app trigger
 * preferences. The same three fields, root, current and stack, hold different kinds of objects in
 * each role. Each test therefore fills them with the kinds that role reads before calling it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.compose.ui.node.LayoutNode;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TopicTreeApplier's roles: the layout node applier, the timed cues, the topic and trigger helpers. */
@RunWith(RobolectricTestRunner.class)
public class TopicTreeApplierTest {

    /**
     * Trims the array to its size so entries past it do not enter the order comparison.
     */
    private static List<Object> children(LayoutNode node) {
        return Arrays.asList(node.f.vector.content).subList(0, node.f.vector.size);
    }

    @Test
    public void applierInsertsMovesAndRemovesChildren() {
        LayoutNode root = new LayoutNode();
        GestureView host = new GestureView(RuntimeEnvironment.getApplication());
        // The check on c below shows that the value set on the root here is handed to each
        // inserted node.
        root.j = host;
        TopicTreeApplier applier = new TopicTreeApplier();
        // Root and current both start at the root and the stack is empty, so inserts go under the
        // root until push changes current.
        applier.root = applier.current = root;
        applier.stack = new ArrayList<>();
        LayoutNode a = new LayoutNode(), b = new LayoutNode(), c = new LayoutNode();
        applier.insertTopDown(0, a);
        applier.insertTopDown(1, b);
        applier.insertTopDown(2, c);
        assertSame(root, a.i);
        assertSame(host, c.j);
        // move(0, 2, 1) takes one child from index 0 and reinserts it counting from before the
        // removal: [a, b, c] loses a to give [b, c], then a goes in at 2 - 1 = 1, giving [b, a,
        // c].
        applier.move(0, 2, 1);
        assertEquals(Arrays.asList(b, a, c), children(root));
        try {
            // a already has a parent, so a second insert fails with IllegalStateException instead
            // of moving it.
            applier.insertTopDown(0, a);
            fail();
        } catch (IllegalStateException expected) {
        }
        // removeRange(0, 2) drops the first two children, b and a, and detaches them, leaving only
        // c.
        applier.removeRange(0, 2);
        assertEquals(Arrays.asList(c), children(root));
        assertNull(a.i);
        assertNull(b.j);
        applier.push(c);
        assertSame(c, applier.getCurrent());
        // After pop returns to the root, reset empties the root and detaches what was left under
        // it.
        applier.pop();
        applier.reset();
        assertEquals(0, root.f.vector.size);
        assertNull(c.j);
    }

    /**
     * Each cue lasts ten time units from its start; -Float.MAX_VALUE is how the tests give a cue
     * no line, which getCues then fills in.
     */
    private static TimedCue cue(float line, long start) {
        SubtitleCue cue = new SubtitleCue();
        cue.line = line;
        cue.text = "at " + start;
        return new TimedCue(cue, start, start + 10);
    }

    @Test
    public void cuesAtATimeStackThoseWithoutALine() {
        TopicTreeApplier subtitle = new TopicTreeApplier(0);
        subtitle.root = Arrays.asList(cue(-Float.MAX_VALUE, 5), cue(0.5f, 0), cue(-Float.MAX_VALUE, 2), cue(0.2f, 20));
        // stack holds a start and end pair per cue in the order of root, and current is the sorted
        // event time array searched by getNextEventTimeIndex and getEventTime.
        subtitle.stack = new long[] {5, 15, 0, 10, 2, 12, 20, 30};
        subtitle.current = new long[] {0, 2, 5, 10};
        // At time 6 the cues starting at 5, 0 and 2 are active and the one starting at 20 is not;
        // the cue with a set line comes first, then the line-less ones in start order.
        List cues = subtitle.getCues(6);
        assertEquals(3, cues.size());
        assertEquals(0.5f, ((Cue) cues.get(0)).line, 0f);
        // The earlier cue without a line goes on line -1, the later one on -2.
        assertEquals("at 2", ((Cue) cues.get(1)).text);
        assertEquals(-1f, ((Cue) cues.get(1)).line, 0f);
        assertEquals(-2f, ((Cue) cues.get(2)).line, 0f);
        assertEquals(1, ((Cue) cues.get(2)).lineType);
        // For time 4 the first event time after it is 5, at index 2; for time 10 no event time is
        // later, so -1.
        assertEquals(2, subtitle.getNextEventTimeIndex(4));
        assertEquals(-1, subtitle.getNextEventTimeIndex(10));
        try {
            // Index 4 is one past the four event times and is rejected with
            // IllegalArgumentException.
            subtitle.getEventTime(4);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * The one-element array carries the thrown error out of the lambda, and join makes it visible
     * before it is read.
     */
    private static Throwable awaitError(Exception cause) throws InterruptedException {
        Throwable[] error = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                TopicTreeApplier.awaitTaskResult(Tasks.forException(cause));
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        return error[0];
    }

    @Test
    public void topicAndTriggerHelpers() throws Exception {
        TopicTreeApplier topics = new TopicTreeApplier(0);
        // stack holds the FirebaseApp whose options supply the project details that
        // subscribeToTopic checks.
        topics.stack = new FirebaseApp(new FirebaseOptions("app", "1", null, "key"));
        try {
            // The token and ID check comes first: with a null token that is the error reported,
            // though the options would also fail the next check.
            topics.subscribeToTopic("subscribe", null, "id", "news");
            fail();
        } catch (IOException e) {
            assertEquals("FIS auth token or FIS ID is empty", e.getMessage());
        }
        try {
            topics.subscribeToTopic("subscribe", "token", "id", "news");
            fail();
        } catch (IOException e) {
            assertEquals("Project ID or API Key is missing", e.getMessage());
        }
        assertEquals("__triggers_news", TopicTreeApplier.prefixTriggerTopic("news"));
        // A task's own runtime error comes back as it is; another cause is wrapped in an IOException.
        assertTrue(awaitError(new IllegalStateException("x")) instanceof IllegalStateException);
        // The original message sits two causes down from the error that reaches the caller.
        assertEquals("y", awaitError(new Exception("y")).getCause().getCause().getMessage());

        TopicTreeApplier triggers = new TopicTreeApplier(0);
        // For triggers, stack is the instance config, root the user id and current a weak
        // reference to the context; the preference file name is built from the account id and the
        // user id.
        triggers.stack = new com.clevertap.android.sdk.CleverTapInstanceConfig("a1");
        triggers.root = "u9";
        triggers.current = new WeakReference<>(RuntimeEnvironment.getApplication());
        triggers.getTriggerPreferences().edit().putInt("t", 1).commit();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("triggers_per_inapp:a1:u9", 0).getInt("t", 0));
        // Once the context reference is empty, getTriggerPreferences returns null rather than
        // throwing.
        triggers.current = new WeakReference<>(null);
        assertNull(triggers.getTriggerPreferences());
    }
}
