/*
 * Marker interface that extends BaseReceiver and adds no members.
 */
package unnamed;

public interface ScopedReceiver extends BaseReceiver {
}
