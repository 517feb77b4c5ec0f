/*
 * A mutable holder of an on/off flag, true at start, and a list of queued tasks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A preference that starts enabled and collects the tasks queued while it is switched off.
 */
public final class CharsetPreference {
    public boolean enabled = true;
    public final List<Object> tasks = new ArrayList<>();
}
