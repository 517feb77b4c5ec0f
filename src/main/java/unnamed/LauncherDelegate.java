/*
 * ActivityResultLauncher that forwards to a launcher held in a shared AtomicReference, so the real
 * launcher can be supplied after this object exists. Launching while the reference is empty goes
 * to Assertions2.fail with a message. b() removes the launcher atomically with getAndSet, so only
 * one caller forwards b() to it and later launches hit the empty path.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicReference;

public final class LauncherDelegate extends ActivityResultLauncher {
    public final AtomicReference launcherRef;

    public LauncherDelegate(AtomicReference atomicReference) {
        this.launcherRef = atomicReference;
    }

    public final void a(Object input, LaunchOptions options) {
        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) this.launcherRef.get();
        if (activityResultLauncher != null) {
            activityResultLauncher.a(input, options);
        } else {
            Assertions2.fail("Operation cannot be started before fragment is in created state");
        }
    }

    public final void b() {
        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) this.launcherRef.getAndSet(null);
        if (activityResultLauncher != null) {
            activityResultLauncher.b();
        }
    }
}
