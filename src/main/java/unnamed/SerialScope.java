/*
 * handlers is a LinkedHashMap, so iteration follows the order of first registration; registering a
 * repeated key replaces its handler without moving it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The scope that a plugin's body runs in: the owner it is installed on, and the handler that the
 * body registers for each hook key.
 */
public final class SerialScope {
    public final ScopeOwner owner;
    public final Map<Object, Object> handlers = new LinkedHashMap<>();

    public SerialScope(ScopeOwner owner) {
        this.owner = owner;
    }

    public void register(Object key, Object handler) {
        handlers.put(key, handler);
    }
}
