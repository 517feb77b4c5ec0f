/*
 * Declares two argument-free callbacks, one for inbox initialization and one for message updates.
 */
package unnamed;

public interface InboxListener {
    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
