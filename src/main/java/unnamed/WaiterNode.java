package unnamed;

public final class WaiterNode {
    /**
     * Shared marker node, built without recording any thread.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    /**
     * Records the calling thread as this node's waiter.
     */
    public WaiterNode() {
        FastPathFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    // Creates a node without recording the current thread.
    public WaiterNode(int unused) {}
}
