/*
 * Passes the priority to the transport runtime's own PriorityMapping.toInt, so the stored numbers
 * follow that library's mapping.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/** The stored number of a priority, as the transport runtime maps it. */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toValue(Priority priority) {
        return com.google.android.datatransport.runtime.util.PriorityMapping.toInt(priority);
    }
}
