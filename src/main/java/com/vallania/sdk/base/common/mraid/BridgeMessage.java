/*
 * Runnable for the bridge's main-thread queue that sets its state. Closed gives default, which
 * also forgets the expanded dialog; otherwise it gives expanded.
 */
package com.vallania.sdk.base.common.mraid;

/** A state change that the bridge tells the ad's page: expanded, or closed back to default. */
public final class BridgeMessage implements Runnable {
    private final MraidBridge bridge;
    public final boolean closed;
    public final String src;

    public BridgeMessage(MraidBridge bridge, boolean closed, String src) {
        this.bridge = bridge;
        this.closed = closed;
        this.src = src;
    }

    @Override
    public void run() {
        bridge.setState(closed ? MraidBridge.STATE_DEFAULT : MraidBridge.STATE_EXPANDED);
    }
}
