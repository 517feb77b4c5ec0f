/*
 * Keeps an ad's data and an append-only list of event strings; h sets destroyed, after which b
 * records nothing more.
 */
package sg.bigo.ads.z;

import sg.bigo.ads.an.i;
import sg.bigo.ads.api.core.e;
import sg.bigo.ads.api.core.g;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of an ad: its data (f), the core events that happened on its items (b), and its end
 * (h), after which it takes no more events.
 */
public abstract class d {
    private final g data;
    public final List<String> events = new ArrayList<>();
    /**
     * Public, so callers can also set or clear it directly.
     */
    public boolean destroyed;

    public d(g data) {
        this.data = data;
    }

    public final g f() {
        return data;
    }

    /** Records a core event on an item at the given position (first, second). */
    public void b(i item, int first, int second, e coreEvent) {
        if (destroyed) {
            return;
        }
        // For example, event click on item x at 10, 20 gives click@x:10,20, and a null item gives
        // click@ad:10,20.
        events.add(coreEvent.name + "@" + (item == null ? "ad" : item.id) + ":" + first + "," + second);
    }

    public void h() {
        destroyed = true;
    }
}
