/*
 * A single-method callback. The payload is a plain Object, and each implementation reads it
 * according to messageType.
 */
package unnamed;

/**
 * Takes the messages that a player sends to a component: a message type and its payload.
 */
public interface MessageTarget {
    void handleMessage(int messageType, Object message);
}
