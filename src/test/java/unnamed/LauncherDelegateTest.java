/*
 * Tests LauncherDelegate, which reads its launcher from a shared AtomicReference on each call, so
 * what the reference holds decides whether a launch works. The RecordingLauncher fake keeps every
 * forwarded input and counts unregister calls, which lets the test see exactly what got through.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The fragment's deferred result launcher: it forwards launches until it is unregistered. */
public class LauncherDelegateTest {
    /**
     * Fake launcher: its a override records each input it is given, and its b override counts how
     * often it is called.
     */
    static final class RecordingLauncher extends ActivityResultLauncher {
        final List<Object> launched = new ArrayList<>();
        int unregistered;

        @Override
        public void a(Object input, LaunchOptions options) {
            launched.add(input);
        }

        @Override
        public void b() {
            unregistered++;
        }
    }

    @Test
    public void launcherDelegateForwardsUntilUnregistered() {
        AtomicReference<ActivityResultLauncher> ref = new AtomicReference<>();
        LauncherDelegate delegate = new LauncherDelegate(ref);
        try {
            // The reference is still empty, so the delegate throws IllegalStateException with the
            // message checked below.
            delegate.a("early", null);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Operation cannot be started before fragment is in created state", expected.getMessage());
        }

        RecordingLauncher launcher = new RecordingLauncher();
        ref.set(launcher);
        delegate.a("pick-photo", new LaunchOptions());
        assertEquals(List.of("pick-photo"), launcher.launched);

        // Unregistering detaches the launcher, so a second call reaches nothing and a launch fails again.
        delegate.b();
        delegate.b();
        assertEquals(1, launcher.unregistered);
        assertEquals(null, ref.get());
        try {
            delegate.a("late", null);
            fail();
        } catch (IllegalStateException expected) {
            // The failed launch adds nothing, so the first input is still all the launcher has
            // seen.
            assertEquals(List.of("pick-photo"), launcher.launched);
        }
    }
}
