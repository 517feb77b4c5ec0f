/*
 * markProcessed is synchronized and calls notifyAll, so a thread waiting on this message's monitor
 * wakes once the message is handled.
 */
package unnamed;

/**
 * A message to a player component: its target, type and payload. Once handled it is marked
 * processed, with whether it was delivered, and whoever waits for it is woken.
 */
public final class PlayerMessage {
    public final MessageTarget target;
    public final int type;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public PlayerMessage(MessageTarget target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        // OR-ing keeps delivered true once any call reports delivery, so a later false does not
        // clear it.
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }
}
