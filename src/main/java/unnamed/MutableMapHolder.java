/*
 * Holder of one replaceable raw Map, with get, set and clear operations.
 */
package unnamed;

import java.util.Map;

public interface MutableMapHolder {
    void clear();

    Map getMap();

    void setMap(Map map);
}
