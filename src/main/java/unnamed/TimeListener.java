/*
 * Listener that takes a TimeCallback and may be told of position changes, which by default are
 * ignored.
 */
package unnamed;

public interface TimeListener extends ListenerBase {
    void setListener(TimeCallback callback);

    default void onPositionChanged(long j) {
    }
}
