// Stands in for the CleverTap SDK's executor holder (outside code, not served): only the id of the
// thread its tasks last ran on.
package unnamed;

public class ThreadTracker {
    public volatile long threadId;
}
