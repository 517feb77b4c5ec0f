/*
 * Keeps a reference to the given map, not a copy, so later changes to that map show through.
 */
package unnamed;

import java.util.Map;

/**
 * A map that a holder copies its entries from.
 */
public final class MapSource {
    public final Map map;

    public MapSource(Map map) {
        this.map = map;
    }
}
