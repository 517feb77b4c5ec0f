// Stands in for the Facebook SDK's crash shield (short name zt0): a is the set of objects whose code
// has thrown, which its callers then skip; a(object, error) adds the object to that set and logs the
// error instead of letting it reach the app.
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class zt0 {
    public static final Set<Object> a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private zt0() {
    }

    public static void a(Object object, Throwable error) {
        a.add(object);
        Log.w("CrashShield", "skipping " + object + " from now on", error);
    }
}
