/*
 * Two parallel maps keyed by variable name, both starting empty and neither synchronized.
 */
package unnamed;

import java.util.HashMap;

/**
 * The variables that the app registered: each one's default value and its declared type, by name.
 */
public final class VariablesState {
    public final HashMap values = new HashMap();
    public final HashMap types = new HashMap();
}
