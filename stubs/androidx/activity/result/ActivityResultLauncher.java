// Stands in for AndroidX Activity's result launcher (1.2 and later, under the short member names that the
// fragments call): a(input, options) launches the registered request, b() unregisters it.
package androidx.activity.result;

import unnamed.LaunchOptions;

public abstract class ActivityResultLauncher {
    public abstract void a(Object input, LaunchOptions options);

    public abstract void b();
}
