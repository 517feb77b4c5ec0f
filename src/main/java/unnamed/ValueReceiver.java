/*
 * One callback per value, with nothing returned to the sender.
 */
package unnamed;

/**
 * Receives values one at a time.
 */
public interface ValueReceiver {
    void receive(Object value);
}
