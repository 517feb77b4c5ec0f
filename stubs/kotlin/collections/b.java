// Stands in for the Kotlin standard library's AbstractMap under the short name the app's build gave it
// (kotlin.collections.AbstractMap): the size from a() and the entries from getEntries(), its companion d. Its keys view
// (unnamed.MapKeySet) each map gives itself: under the test sandbox, a class of package kotlin loads apart from
// the project's.
package kotlin.collections;

import java.util.AbstractMap;
import java.util.Set;

public abstract class b<K, V> extends AbstractMap<K, V> {
    /** The companion (unnamed.MapCompanion). */
    public static final unnamed.MapCompanion d = new unnamed.MapCompanion();

    public abstract int a();

    public abstract Set getEntries();

    @Override
    public final int size() {
        return a();
    }

    @Override
    public final Set entrySet() {
        return getEntries();
    }
}
