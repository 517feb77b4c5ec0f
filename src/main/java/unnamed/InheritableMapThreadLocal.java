/*
 * Gives each child thread its own shallow HashMap copy of the parent's map, so later puts in one
 * thread stay unseen by the other; a null map stays null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object parentValue) {
        Map map = (Map) parentValue;
        if (map == null) {
            return null;
        }
        return new HashMap<>(map);
    }
}
