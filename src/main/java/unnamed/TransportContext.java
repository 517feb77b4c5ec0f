/*
 * An immutable trio of backend name, optional extras and datatransport Priority that says where
 * events go.
 */
package unnamed;

import com.google.android.datatransport.Priority;

/** Where events go: the backend's name, the priority they are sent with and the backend's extras (may be null). */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        // The extras array is stored as given, not copied, so later writes by the caller show
        // through.
        this.extras = extras;
        this.priority = priority;
    }
}
